/*
 * Static helpers drive the map controller: camera moves, locking the navigation marker to the
 * viewport, scene reloads with traffic toggles, and fitting a route into view. Two static flags
 * hold state shared by every caller. cameraAnimating makes eased moves drop requests while one is
 * running; a completion callback clears it. markerLocked makes lock and unlock act only when the
 * state actually changes. fitRouteInView computes a zoom and then goes through the eased move, so
 * it is subject to the same guard.
 */
package app.navigation.map;

import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.util.Log;

import com.telvino.CameraPosition;
import com.telvino.LngLat;
import com.telvino.MapController;
import com.telvino.MapView;
import com.telvino.SceneUpdate;

import java.util.ArrayList;
import java.util.List;

import geo.BoundingBox;
import geo.CameraFitter;
import geo.GeoPoint;

public class MapViewUtils {

    public static final String TAG = "MapViewUtils";
    /**
     * Set when an eased fly starts and cleared only by the cancel or finish of a callback; while
     * it is true, setCameraPositionEased ignores requests.
     */
    public static boolean cameraAnimating = false;
    /**
     * Clears cameraAnimating; an eased call with a callback of its own clears it through
     * clearingAnimating.
     */
    private static MapController.CameraAnimationCallback animationCallback = new MapController.CameraAnimationCallback() {
        @Override
        public void onCancel() {
            MapViewUtils.cameraAnimating = false;
        }

        @Override
        public void onFinish() {
            MapViewUtils.cameraAnimating = false;
        }
    };

    /**
     * Wraps a caller's callback so the shared flag is cleared first and the caller's handler runs
     * second. Without the wrapper, a custom callback would leave cameraAnimating true and block
     * every later eased move.
     */
    private static MapController.CameraAnimationCallback clearingAnimating(final MapController.CameraAnimationCallback cb) {
        return new MapController.CameraAnimationCallback() {
            @Override
            public void onCancel() {
                animationCallback.onCancel();
                cb.onCancel();
            }

            @Override
            public void onFinish() {
                animationCallback.onFinish();
                cb.onFinish();
            }
        };
    }
    /**
     * Records whether the navigation marker is locked to the viewport, so repeated lock or unlock
     * calls issue nothing to the controller.
     */
    public static boolean markerLocked = false;

    /**
     * Locking passes a mode-dependent value to markerLockingEnable, 80.0 in auto mode and 200.5
     * otherwise; unlocking passes no value.
     */
    private static void setMarkerLocking(MapController mapController, boolean lock, boolean isModeAuto) {
        if (lock) {
            mapController.markerLockingEnable(true, isModeAuto ? 80.0: 200.5);
        } else {
            mapController.markerLockingEnable(false);
        }

    }

    /**
     * A null location gives null; LngLat.set takes longitude before latitude.
     */
    public static LngLat toLngLat(Location location) {
        if (location == null) return null;
        LngLat lngLat = new LngLat();
        lngLat.set(location.getLongitude(), location.getLatitude());
        return lngLat;
    }

    /**
     * Three updates switch traffic together: the global status flag plus the type of both traffic
     * sources, set to "MVT" or to the string "null".
     */
    public static ArrayList<SceneUpdate> buildTrafficUpdates(boolean isOn) {
        ArrayList<SceneUpdate> updates = new ArrayList<>();
        updates.add(new SceneUpdate("global.trafficStatus", isOn ? "true" : "false"));
        updates.add(new SceneUpdate("sources.generalTraffic.type", isOn ? "MVT" : "null"));
        updates.add(new SceneUpdate("sources.liveTraffic.type", isOn ? "MVT" : "null"));
        return updates;
    }

    /**
     * Loads the scene file asynchronously and passes updates only when the list is non-empty. A
     * null controller just logs an error.
     */
    public static void loadScene(Context context, MapController mapController, List<SceneUpdate> updates) {
        if (mapController != null) {
            if (updates != null && updates.size() > 0) {
                mapController.loadSceneFileAsync(ResourceUtil.getSceneFilePath(context, true), updates);
            } else {
                mapController.loadSceneFileAsync(ResourceUtil.getSceneFilePath(context, true));
            }
        } else {
            Log.e(TAG, "MapController not initialized");
        }
    }

    /**
     * Returns at once if the marker is already locked, so the viewport lock is not issued twice.
     */
    public static void lockNavigationMarker(long markerId, MapController mapController, boolean isModeAuto) {
        if (markerLocked) {
            Log.i("TangramMapViewUtils", "lockTBTNavigationMarkerWithVP returned");
            return;
        }
        Log.i("TangramMapViewUtils", "lockTBTNavigationMarkerWithVP called");
        mapController.markerLockWithViewPort(markerId, true, true);
        setMarkerLocking(mapController, true, isModeAuto);
        MapViewUtils.markerLocked = true;
    }

    /**
     * Edits the controller's current camera position in place and flies there without a duration.
     * With no callback, the shared one is used. This method neither checks nor sets
     * cameraAnimating.
     */
    public static void setCameraPosition(MapController mapController, LngLat lngLat, float zoom, float tilt, float rotation, MapController.CameraAnimationCallback cb) {
        if (mapController != null) {
            CameraPosition cameraPosition = mapController.getCameraPosition();
            cameraPosition.getPosition().longitude = lngLat.longitude;
            cameraPosition.getPosition().latitude = lngLat.latitude;
            cameraPosition.setZoom(zoom);
            cameraPosition.tilt = tilt;
            cameraPosition.rotation = rotation;
            mapController.flyToCameraPosition(cameraPosition, cb == null ? animationCallback : cb);
            Log.i("TangramMapViewUtils", "setCameraPosition: p:" + cameraPosition.getPosition().latitude + "," + cameraPosition.getPosition().longitude + "; z:" + cameraPosition.getZoom() + " t:" + cameraPosition.getTilt() + " r:" + cameraPosition.getRotation());
        }
    }

    /**
     * Silently dropped while another eased move is running.
     */
    public static void setCameraPositionEased(MapController mapController, LngLat lngLat, float zoom, float tilt, float rotation, int animationDuration, MapController.CameraAnimationCallback cb) {
        if (cameraAnimating) return;
        if (mapController != null) {
            CameraPosition cameraPosition = mapController.getCameraPosition();
            cameraPosition.getPosition().longitude = lngLat.longitude;
            cameraPosition.getPosition().latitude = lngLat.latitude;
            cameraPosition.setZoom(zoom);
            cameraPosition.tilt = tilt;
            cameraPosition.rotation = rotation;
            mapController.flyToCameraPosition(cameraPosition, animationDuration, cb == null ? animationCallback : clearingAnimating(cb));
            // Blocks further eased moves until a callback clears the flag.
            cameraAnimating = true;
            Log.i("TangramMapViewUtils", "setCameraPositionEased: p:" + cameraPosition.getPosition().latitude + "," + cameraPosition.getPosition().longitude + "; z:" + cameraPosition.getZoom() + " t:" + cameraPosition.getTilt() + " r:" + cameraPosition.getRotation());
        }
    }

    /**
     * Mirrors the lock: it acts only while markerLocked is true and then clears it.
     */
    public static void unlockNavigationMarker(long markerId, MapController mapController, boolean isModeAuto) {
        if (!markerLocked) {
            Log.i("TangramMapViewUtils", "unlockTBTNavigationMarkerWithVP returned");
            return;
        }
        Log.i("TangramMapViewUtils", "unlockTBTNavigationMarkerWithVP called");
        mapController.markerUnlockWithViewPort(markerId);
        setMarkerLocking(mapController, false, isModeAuto);
        MapViewUtils.markerLocked = false;
    }

    /**
     * Scans the points for min and max latitude and longitude, starting from ±MAX_VALUE so the
     * first point sets every bound. The box is built as max latitude, max longitude, min latitude,
     * min longitude, and CameraFitter computes the returned position.
     */
    public static CameraPosition fitCameraToRoute(List<LngLat> points, MapView view, MapController mapController) {
        double minLat = Double.MAX_VALUE;
        double minLong = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double maxLong = -Double.MAX_VALUE;
        for (LngLat point : points) {
            minLat = point.latitude < minLat ? point.latitude : minLat;
            maxLat = point.latitude > maxLat ? point.latitude : maxLat;
            minLong = point.longitude < minLong ? point.longitude : minLong;
            maxLong = point.longitude > maxLong ? point.longitude : maxLong;
        }
        BoundingBox boundingBox = new BoundingBox(maxLat, maxLong, minLat, minLong);
        return new CameraFitter(view, mapController).fitBounds(boundingBox, true);
    }

    /**
     * Centres on the bounds of the points at a zoom where they fill the upper 85% of the screen,
     * then eases there. An empty list returns without moving.
     */
    public static void fitRouteInView(List<LngLat> instructionPoints, int width, int height, MapController mapController) {
        if (instructionPoints.isEmpty()) return;
        LngLat first = instructionPoints.get(0);
        BoundsBuilder builder = new BoundsBuilder();
        builder.start(new GeoPoint(first.longitude, first.latitude));
        for (LngLat lngLat : instructionPoints) {
            builder.include(lngLat.longitude, lngLat.latitude);
        }

        // Enlarging both spans by 1.4 leaves a margin around the route.
        double scale = 1.4;
        builder.setLngSpan(builder.getLngSpan() * scale);
        builder.setLatSpan(builder.getLatSpan() * scale);
        // The pad factors mark the screen rectangle the route must fit: from the top-left corner
        // to full width and 85% of height. For a 1080×1920 view, the bottom-right point is (1080,
        // 1632).
        double padFactorTX = 0;
        double padFactorTY = 0;
        double padFactorBX = 1;
        double padFactorBY = 0.85;

        LngLat tl = mapController.screenPositionToLngLat(new PointF((float) (padFactorTX * width), (float) (padFactorTY * height)));
        LngLat br = mapController.screenPositionToLngLat(new PointF((float) (padFactorBX * width), (float) (padFactorBY * height)));

        // Degrees of longitude and latitude that this rectangle shows at the current zoom.
        double lngDelta = Math.abs(br.longitude - tl.longitude);
        double latDelta = Math.abs(br.latitude - tl.latitude);

        // Each zoom level halves the visible span, so the change needed is −log2 of the larger
        // ratio of route span to visible span. A ratio of 2 gives −1, one level out; a ratio of
        // 0.25 gives +2.
        double latZoom = -Math.log(Math.max(builder.getLngSpan() / lngDelta, builder.getLatSpan() / latDelta)) / Math.log(2);

        // The change is added to the current zoom because the visible deltas were measured at that
        // zoom.
        float bestZoom = mapController.getCameraPosition().getZoom() + (float) latZoom;

        CameraPosition cameraPosition = mapController.getCameraPosition();
        cameraPosition.getPosition().longitude = builder.getCenter().longitude;
        cameraPosition.getPosition().latitude = builder.getCenter().latitude;
        cameraPosition.zoom = bestZoom;
        cameraPosition.tilt = 0.0f;


        // Tilt and rotation go to 0. Because the move goes through the eased path, it is ignored
        // while another animation runs.
        setCameraPositionEased(mapController, cameraPosition.getPosition(), cameraPosition.getZoom(), cameraPosition
                .getTilt(), 0.0f, 750, null);
    }
}
