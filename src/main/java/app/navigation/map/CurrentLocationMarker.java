/*
 * Shows the device position as a single map shape that is created on the first position update and
 * eased to each later point. Removing it deletes the shape and nulls the field, so the next update
 * builds and styles a fresh one.
 */
package app.navigation.map;

import com.telvino.LngLat;
import com.telvino.MapController;
import com.telvino.Shape;

public class CurrentLocationMarker {

    private final MapController mapController;
    private Shape locationMarker;

    public CurrentLocationMarker(MapController controller) {
        mapController = controller;
    }

    public void updatePosition(LngLat location) {
        // The shape is styled only when it is first created; every later call reuses it and only
        // moves it with a cubic ease.
        if (locationMarker == null) {
            locationMarker = mapController.addShape();
            locationMarker.setStyling("{ style: 'currentLocationMarker', flat: true, priority: 2, size: 22px, collide: false, sprite: currentLocationMarker, interactive: true }");
        }
        locationMarker.setPointEased(location, 750, MapController.EaseType.CUBIC);
    }

    public void removeLocationMarker() {
        if (locationMarker == null) return;
        mapController.removeShape(locationMarker);
        locationMarker = null;
    }
}
