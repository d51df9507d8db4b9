/*
 * Draws one route alternative on four named data layers. These hold the full route (blue if
 * selected, grey and tagged with its index otherwise), point markers, and one highlighted
 * instruction segment. setRoute rebuilds the point list and draws it. The selected flag and route
 * index are read at drawing time, so set them before setRoute or refreshRoute. selectSegment
 * highlights an instruction and either locks the marker to the viewport or, in overview mode,
 * unlocks it and moves or reports the camera.
 */
package app.navigation.map;

import android.location.Location;

import app.route2.PoiItem;
import app.route2.RouteInstruction;
import app.route2.RouteStep;

import com.telvino.CameraPosition;
import com.telvino.LngLat;
import com.telvino.MapController;
import com.telvino.MapData;
import com.telvino.MapView;
import com.telvino.geometry.PolylineGeom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteOverlay {
    private RouteStep route;
    private final MapView mapView;
    private final MapController mapController;
    private boolean selected;
    /**
     * -1 until setRouteIndex; written as text into the grey polyline's properties.
     */
    private int routeIndex = -1;

    private final MapData selectedRouteLayer;
    private final MapData nonSelectedRouteLayer;
    private final MapData routeMarkerLayer;
    private final MapData selectedSegmentLayer;
    /**
     * Rebuilt by setRoute from every instruction except the first.
     */
    private final ArrayList<LngLat> routePoints = new ArrayList<>();
    /**
     * Replaced only by buildSelectedPolyline when it produces points.
     */
    private List<LngLat> selectedPoints = new ArrayList<>();
    private Map<String, String> markerProperties;
    private Map<String, String> selectedRouteProperties;
    private Map<String, String> nonSelectedRouteProperties;
    private Map<String, String> selectedSegmentProperties;

    /**
     * Id of the navigation marker that selectSegment locks or unlocks.
     */
    long markerId;

    /**
     * Called only in overview mode for an inner segment, with the segment's first and last points
     * and a fitted camera position.
     */
    public interface RouteListener {
        void onSegmentSelected(Location from, Location to, CameraPosition cameraPosition);
    }

    public RouteOverlay(MapView mapView, MapController mapController, long markerId) {
        this.mapView = mapView;
        this.mapController = mapController;
        this.markerId = markerId;
        selectedRouteLayer = mapController.addDataLayer("selectedRoute");
        nonSelectedRouteLayer = mapController.addDataLayer("nonselectedRoute");
        routeMarkerLayer = mapController.addDataLayer("routeMarkers");
        selectedSegmentLayer = mapController.addDataLayer("selectedSegment");
    }

    private RouteListener listener;

    /**
     * Appends a polyline without clearing the layer first; refreshRoute(true) clears the selected
     * layer before redrawing.
     */
    private void updateRouteLayers() {
        if (isSelected()) {
            selectedRouteProperties = new HashMap<>();
            selectedRouteProperties.put("color", "#2196F3");
            selectedRouteLayer.addPolyline(routePoints, selectedRouteProperties);
        } else {
            nonSelectedRouteProperties = new HashMap<>();
            nonSelectedRouteProperties.put("color", "#A9A9A9");
            nonSelectedRouteProperties.put("featureType", "featureTypeRouteLayer");
            nonSelectedRouteProperties.put("routeIndex", String.valueOf(getRouteIndex()));
            nonSelectedRouteLayer.addPolyline(routePoints, nonSelectedRouteProperties);
        }
    }

    private int getRouteIndex() {
        return routeIndex;
    }

    private void clearSelectedRoute() {
        selectedRouteLayer.clear();
        mapView.invalidate();
    }

    private void setSelectedPoints(List<LngLat> pointsList) {
        selectedPoints = pointsList;
    }

    /**
     * -1 means no segment is highlighted; resetRoute and clearSelectedSegment restore it.
     */
    private int selectedSegmentIndex = -1;

    /**
     * Appends the instruction's points in green; callers clear the layer first when only one
     * highlight should show.
     */
    private void showSegmentOnLayer(int segmentIndex) {
        ArrayList<LngLat> points = route.getInstructions().get(segmentIndex).getPoints();
        selectedSegmentProperties = new HashMap<>();
        selectedSegmentProperties.put("color", "#4CAF50");
        selectedSegmentLayer.addPolyline(points, selectedSegmentProperties);
        mapView.invalidate();
    }

    boolean overviewMode = false;

    /**
     * The PoiItem's coordinates become a LngLat with longitude first; type and name become point
     * properties.
     */
    public void addRouteMarker(PoiItem routeLocation, String type) {
        LngLat location = new LngLat(routeLocation.getLng(), routeLocation.getLat());
        markerProperties = new HashMap<>();
        markerProperties.put("type", type);
        markerProperties.put("display_endflag_na", routeLocation.getName());
        routeMarkerLayer.addPoint(location, markerProperties);
        mapView.invalidate();
    }

    /**
     * Uses only inner instructions, skipping the first and the last. Each kept instruction except
     * the last kept one drops its final point, which the next instruction starts with. With five
     * instructions (0–4), it uses 1, 2 and 3: it trims 1 and 2 and keeps all of 3. With fewer than
     * three instructions it returns null and leaves selectedPoints as it was. The local list
     * shadows the routePoints field, which stays unchanged.
     */
    public PolylineGeom buildSelectedPolyline() {
        PolylineGeom polyline = null;
        List<LngLat> routePoints = new ArrayList<>();
        for (int i = 0; i < route.getInstructions().size(); i++) {
            List<LngLat> insPoints = new ArrayList<>();
            if (i == 0 || i >= route.getInstructions().size() - 1) {
                continue;
            }
            insPoints.addAll(route.getInstructions().get(i).getPoints());
            if (i == route.getInstructions().size() - 2) {
                // last segment - keep all of its points
            } else {
                // drop the last point, the next segment starts with it
                insPoints.remove(insPoints.size() - 1);
            }
            routePoints.addAll(insPoints);
        }
        if (!routePoints.isEmpty()) {
            setSelectedPoints(routePoints);
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("type", "selectedroute");
            properties.put("color", "#2196F3");
            polyline = new PolylineGeom(routePoints, properties);
        }
        return polyline;
    }

    public List<LngLat> getSelectedPoints() {
        return selectedPoints;
    }

    public ArrayList<RouteInstruction> getRouteSegments() {
        return route.getInstructions();
    }

    public boolean isSelected() {
        return selected;
    }

    public void clearRouteMarkers() {
        if (routeMarkerLayer != null) {
            routeMarkerLayer.clear();
        }
        mapView.invalidate();
    }

    /**
     * Clears both route layers and forgets the highlighted index; the marker and segment layers
     * keep their contents.
     */
    public void resetRoute() {
        clearSelectedRoute();
        clearNonSelectedRoute();
        selectedSegmentIndex = -1;
    }

    public void clearNonSelectedRoute() {
        nonSelectedRouteLayer.clear();
        mapView.invalidate();
    }

    public void clearSelectedSegment() {
        selectedSegmentLayer.clear();
        selectedSegmentIndex = -1;
        mapView.invalidate();
    }

    /**
     * An index past the last instruction is ignored.
     */
    public void selectSegment(int segmentIndex) {
        if (segmentIndex > route.getInstructions().size() - 1) return;
        selectedSegmentLayer.clear();
        selectedSegmentIndex = segmentIndex;
        List<LngLat> points;
        CameraPosition cameraPosition;
        Location from;
        Location to;
        // Outside overview mode, the segment is highlighted and the marker is locked directly
        // through the controller; MapViewUtils.markerLocked is not updated.
        if (!overviewMode) {
            showSegmentOnLayer(segmentIndex);
            mapController.markerLockWithViewPort(markerId, true, true);
            mapController.markerLockingEnable(true);
        } else {
            // In overview mode the first and last segments only ease the camera to their first
            // point at zoom 17, keeping tilt and rotation. They get no highlight and no listener
            // call.
            MapViewUtils.unlockNavigationMarker(markerId, mapController, false);
            if (segmentIndex == 0 || segmentIndex == route.getInstructions().size() - 1) {
                points = route.getInstructions().get(segmentIndex).getPoints();
                MapViewUtils.setCameraPositionEased(mapController, points.get(0), 17, mapController.getTilt(), mapController.getRotation(), 750, null);
            } else {
                if (segmentIndex < route.getInstructions().size() - 1) {
                    showSegmentOnLayer(segmentIndex);
                    points = route.getInstructions().get(segmentIndex).getPoints();
                    cameraPosition = mapController.getCameraPosition();
                    if (overviewMode) {
                        cameraPosition = MapViewUtils.fitCameraToRoute(points, mapView, mapController);
                    }
                    if (listener != null && segmentIndex > 0) {
                        // The listener receives both segment ends as Locations, plus the position
                        // from fitCameraToRoute.
                        from = new Location("");
                        from.setLongitude(points.get(0).longitude);
                        from.setLatitude(points.get(0).latitude);
                        to = new Location("");
                        to.setLongitude(points.get(points.size() - 1).longitude);
                        to.setLatitude(points.get(points.size() - 1).latitude);
                        listener.onSegmentSelected(from, to, cameraPosition);
                    }
                }
            }
        }
        // One render request at the end shows whatever layer or camera changes were made.
        this.mapController.requestRender();
    }

    public void setOverviewMode(boolean flag) {
        overviewMode = flag;
    }

    public void setListener(RouteListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the point list but not the layers. It skips the first instruction's points and keeps
     * the last instruction's, so shared endpoints appear twice. It then draws with the current
     * selected flag.
     */
    public void setRoute(RouteStep route) {
        this.routePoints.clear();
        this.route = route;
        List<LngLat> points;
        for (int i = 0; i < route.getInstructions().size(); i++) {
            if (i == 0) continue;
            points = route.getInstructions().get(i).getPoints();
            routePoints.addAll(points);
        }

        updateRouteLayers();

    }

    public void setRouteIndex(int routeIndex) {
        this.routeIndex = routeIndex;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * With remove set, only the selected layer is cleared before redrawing; the grey layer is
     * never cleared here.
     */
    public void refreshRoute(boolean remove) {
        if (remove) {
            clearSelectedRoute();
        }
        updateRouteLayers();

    }
}
