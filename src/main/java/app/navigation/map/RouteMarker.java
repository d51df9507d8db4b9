/*
 * Moves a styled route marker shape through GPS fixes. Each move is eased over the real time
 * between consecutive fixes. updatePosition moves the Shape freely and turns it to the bearing.
 * updatePositionOnGeometry has the controller map the fix onto route geometry by shape id.
 * addMarker must run first, because both update paths use the shape or its id.
 */
package app.navigation.map;

import android.location.Location;

import app.route2.RouteInstruction;

import com.telvino.LngLat;
import com.telvino.MapController;
import com.telvino.Shape;

public class RouteMarker {
    private Shape marker;
    private Location lastLocation;
    private final MapController mapController;
    /**
     * -1 means no shape; addMarker sets it and removeMarker resets it.
     */
    private long shapeId = -1;

    public RouteMarker(MapController controller) {
        mapController = controller;
    }

    public void addMarker() {
        marker = mapController.addShape();
        marker.setStyling(
                "{ style: 'routeMarker', order: 500, " +
                        "flat: true, priority: 0.5, size: 50px, " +
                        "collide: false, sprite: routeMarker}"
        );
        shapeId = marker.getShapeId();
    }

    public Shape getMarker() {
        return marker;
    }

    public long getShapeId(){
        return shapeId;
    }

    /**
     * Removes the shape from the map and resets the id to -1.
     */
    public void removeMarker() {
        if (marker == null) return;
        mapController.removeShape(marker);
        shapeId = -1;
    }

    public void updatePosition(Location location) {
        if (location == null) return;
        // The ease time is the gap between fix timestamps in seconds, or 1 for the first fix.
        // Fixes at 10 000 ms and 11 500 ms ease over 1.5 s.
        float time = 1;
        if (lastLocation != null) {
            time = Math.abs(location.getTime() - lastLocation.getTime()) / 1000.f;
        }
        marker.setPointEased(MapViewUtils.toLngLat(location), time, MapController.EaseType.LINEAR);
        // 360 minus the bearing reverses its direction before conversion to radians: a bearing of
        // 90° becomes 270°, about 4.71 rad.
        marker.setRotationEased(Math.toRadians(360 - location.getBearing()), 0.2f, MapController.EaseType.LINEAR.ordinal());
        lastLocation = location;
    }

    public void updatePositionOnGeometry(Location location, RouteInstruction currentSegment, boolean showBackTrack) {
        if (location == null) return;
        float time = 1;
        if (lastLocation != null) {
            time = Math.abs(location.getTime() - lastLocation.getTime()) / 1000.f;
        }
        // Passes the shape id instead of the Shape. The start and end indices of the current
        // instruction bound the geometry the position is mapped onto.
        mapController.markerSetPointEasedUsingGeometryMapper(shapeId, MapViewUtils.toLngLat(location), currentSegment.getStartIndex(), currentSegment.getEndIndex(), time, MapController.EaseType.LINEAR.ordinal(), false, showBackTrack);
        lastLocation = location;
    }
}
