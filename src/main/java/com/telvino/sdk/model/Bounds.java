package com.telvino.sdk.model;

import android.util.Log;

import com.telvino.LngLat;

import java.util.ArrayList;

/**
 * A representation of an area on the map, that has southwest and northeast location corners.
 */
public class Bounds {

    public LngLat southwest;
    public LngLat northeast;

    /**
     * A matching northeast and southwest is only logged and still accepted. A null northeast
     * throws.
     */
    public Bounds(LngLat southwest, LngLat northeast) {
        this.southwest = southwest;
        this.northeast = northeast;

        if (northeast.equals(southwest)) {
            Log.e("MapsSdk", "Bounds: northeast and southwest locations are the same, should be different");
        }
    }

    /**
     * Null entries are skipped. If the list is empty or all entries are null, the corners stay at
     * ±Double.MAX_VALUE with south > north, giving an inverted bounds. Crossing the antimeridian
     * is not considered, so points at 170 and -170 span the whole range from -170 to 170.
     */
    public static Bounds makeBoundsForLocations(ArrayList<LngLat> locations) {
        // Start off inverted to create negative span
        double north = -Double.MAX_VALUE;
        double east = -Double.MAX_VALUE;
        double south = Double.MAX_VALUE;
        double west = Double.MAX_VALUE;
        // Record min/max values of all locations
        for (LngLat locationCoordinate : locations) {
            if (locationCoordinate == null) {
                continue;
            }
            double latitude = locationCoordinate.latitude;
            double longitude = locationCoordinate.longitude;
            south = Math.min(south, latitude);
            west = Math.min(west, longitude);
            north = Math.max(north, latitude);
            east = Math.max(east, longitude);
        }

        return new Bounds(new LngLat(west, south), new LngLat(east, north));
    }

    // Westward distance in degrees from one longitude to the other, in the range [0..360).
    // Both longitudes are expected to be normalized [-180..180)
    private static double westwardSpan(double from, double to) {
        // Adding 360 keeps the dividend non-negative, since Java's % keeps the sign. For example,
        // from -170 to 170 gives (-340+360)%360 = 20.
        return (from - to + 360) % 360;
    }

    // Eastward distance in degrees from one longitude to the other, in the range [0..360).
    // Both longitudes are expected to be normalized [-180..180)
    private static double eastwardSpan(double from, double to) {
        // For example, from 170 to -170 gives (-340+360)%360 = 20 degrees eastward.
        return (to - from + 360) % 360;
    }

    private boolean containsLongitude(double longitude) {
        // west > east marks a box crossing the antimeridian, such as west 170 and east -170.
        if (southwest.longitude <= northeast.longitude) {
            // Normal bounds: the point must lie between the west and east edges
            return southwest.longitude <= longitude && longitude <= northeast.longitude;
        } else {
            // Southwest longitude > Northeast longitude; the bounds cross the antimeridian
            // So if the point lies outside those two points, it should be contained within the inverted bounds
            return !(longitude < southwest.longitude && longitude > northeast.longitude);
        }
    }

    /**
     * @return a new Bounds which has been expanded to accommodate the supplied location.
     */
    public Bounds including(LngLat point) {
        // Get min/max latitude (south/north) bounds
        double south = Math.min(this.southwest.latitude, point.latitude);
        double north = Math.max(this.northeast.latitude, point.latitude);
        // Get min/max longitude (west/east) bounds
        double east = this.northeast.longitude;
        double west = this.southwest.longitude;

        // Moves the nearer edge only, so the box may end up crossing the antimeridian. For
        // example, bounds from 100 to 170 with a point at -170: west span 270 versus east span 20,
        // so east becomes -170. On a tie, east is moved.
        if (!containsLongitude(point.longitude)) {
            // Distance needed to extend the west edge
            double expandWest = westwardSpan(west, point.longitude);
            // Distance needed to extend the east edge
            double expandEast = eastwardSpan(east, point.longitude);

            if (expandWest < expandEast) {
                west = point.longitude;
            } else {
                east = point.longitude;
            }
        }

        // Returns a new object; this instance is never modified.
        return new Bounds(new LngLat(west, south), new LngLat(east, north));
    }

    @Override
    public String toString() {
        return String.format("southwest:%s,%s; northeast:%s,%s", southwest.longitude, southwest.latitude, northeast.longitude, northeast.latitude);
    }
}
