package geo;

import android.graphics.PointF;

import com.telvino.CameraPosition;
import com.telvino.LngLat;
import com.telvino.MapController;
import com.telvino.MapView;

/**
 * Works out the camera that shows a box whole in the view, without moving the camera.
 */
public class CameraFitter
{
    private final MapView view;
    private final MapController mapController;

    public CameraFitter(MapView view, MapController mapController)
    {
        this.view = view;
        this.mapController = mapController;
    }

    /**
     * The centre of the box and the zoom at which it fits the view; with keepCameraAngles the
     * current tilt and rotation stay, otherwise both are 0.
     */
    public CameraPosition fitBounds(BoundingBox box, boolean keepCameraAngles)
    {
        CameraPosition current = mapController.getCameraPosition();
        // The corners of the current view, giving its longitude and latitude spans.
        LngLat topLeft = mapController.screenPositionToLngLat(new PointF(0, 0));
        LngLat bottomRight = mapController.screenPositionToLngLat(new PointF(view.getWidth(), view.getHeight()));
        // The 1e-9 floor avoids dividing by zero when the view has no size.
        double lngRatio = (box.east - box.west) / Math.max(1e-9, Math.abs(bottomRight.longitude - topLeft.longitude));
        double latRatio = (box.north - box.south) / Math.max(1e-9, Math.abs(topLeft.latitude - bottomRight.latitude));
        // Zoom moves by log2 of the larger ratio. A box twice the view's span lowers zoom by 1;
        // half the span raises it by 1. A box of zero size both ways gives an infinite zoom.
        float zoom = current.getZoom() - (float) (Math.log(Math.max(lngRatio, latRatio)) / Math.log(2));
        LngLat centre = new LngLat((box.east + box.west) / 2, (box.north + box.south) / 2);
        return new CameraPosition(mapController, centre, zoom, keepCameraAngles ? current.getTilt() : 0, keepCameraAngles ? current.getRotation() : 0);
    }
}
