/*
 * Keeps the four edges of a box that start sets to a single point and include widens one
 * coordinate at a time; the span setters resize one axis about its midpoint, and getCenter reports
 * both midpoints. start must be called first, or the box also takes in the fields' initial 0,0.
 */
package app.navigation.map;

import com.telvino.LngLat;

import geo.GeoPoint;

/**
 * Grows a longitude/latitude box point by point; the spans can be scaled around the centre.
 */
public class BoundsBuilder
{
    private double west, east, south, north;

    public void start(GeoPoint point)
    {
        west = east = point.longitude;
        south = north = point.latitude;
    }

    public void include(double longitude, double latitude)
    {
        west = Math.min(west, longitude);
        east = Math.max(east, longitude);
        south = Math.min(south, latitude);
        north = Math.max(north, latitude);
    }

    public double getLngSpan()
    {
        return east - west;
    }

    /**
     * Example: with west 10 and east 12, a span of 4 gives centre 11, so west becomes 9 and east
     * 13.
     */
    public void setLngSpan(double span)
    {
        double centre = (west + east) / 2;
        west = centre - span / 2;
        east = centre + span / 2;
    }

    public double getLatSpan()
    {
        return north - south;
    }

    public void setLatSpan(double span)
    {
        double centre = (south + north) / 2;
        south = centre - span / 2;
        north = centre + span / 2;
    }

    public LngLat getCenter()
    {
        return new LngLat((west + east) / 2, (south + north) / 2);
    }
}
