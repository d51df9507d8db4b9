// Stand-in for the map renderer's MapView (the native map SDK is not available): a plain view
// that builds its MapController on the UI thread, loads the scene file and hands the controller
// to the ready callback, turns touches into the controller's gesture responders and keeps the
// compass over the map. It draws nothing.
package com.telvino;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

public class MapView extends FrameLayout
{
    public interface OnMapReadyCallback
    {
        void onMapReady(MapController mapController);
    }

    /** The scene file in the app's assets that the map loads first. */
    public static final String SCENE_FILE = "scene.json";

    private MapController mapController;
    private Compass compass;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private boolean panning;

    public MapView(Context context)
    {
        super(context);
        addCompassAndGestures();
    }

    public MapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        addCompassAndGestures();
    }

    /** The compass sits in the bottom-left corner, above the overview's bottom-sheet peek (120dp). */
    private void addCompassAndGestures()
    {
        compass = new Compass(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        float dp = getResources().getDisplayMetrics().density;
        params.leftMargin = (int) (8 * dp);
        params.bottomMargin = (int) (128 * dp);
        addView(compass, params);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener()
        {
            @Override public boolean onDown(MotionEvent e)
            {
                return true;
            }

            @Override public boolean onSingleTapUp(MotionEvent e)
            {
                return mapController.getTapResponder() != null && mapController.getTapResponder().onSingleTapUp(e.getX(), e.getY());
            }

            @Override public boolean onSingleTapConfirmed(MotionEvent e)
            {
                return mapController.getTapResponder() != null && mapController.getTapResponder().onSingleTapConfirmed(e.getX(), e.getY());
            }

            @Override public boolean onScroll(MotionEvent down, MotionEvent e, float distanceX, float distanceY)
            {
                TouchInput.PanResponder pan = mapController.getPanResponder();
                if (pan == null)
                {
                    return false;
                }
                if (!panning)
                {
                    panning = true;
                    pan.onPanBegin();
                }
                return pan.onPan(e.getX() + distanceX, e.getY() + distanceY, e.getX(), e.getY());
            }

            @Override public boolean onFling(MotionEvent down, MotionEvent e, float velocityX, float velocityY)
            {
                return mapController.getPanResponder() != null && mapController.getPanResponder().onFling(e.getX(), e.getY(), velocityX, velocityY);
            }
        });
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener()
        {
            @Override public boolean onScaleBegin(ScaleGestureDetector detector)
            {
                return mapController.getScaleResponder() != null && mapController.getScaleResponder().onScaleBegin();
            }

            @Override public boolean onScale(ScaleGestureDetector detector)
            {
                float velocity = (detector.getScaleFactor() - 1) * 1000f / Math.max(1, detector.getTimeDelta());
                return mapController.getScaleResponder().onScale(detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor(), velocity);
            }

            @Override public void onScaleEnd(ScaleGestureDetector detector)
            {
                mapController.getScaleResponder().onScaleEnd();
            }
        });
    }

    /** Touches before the map is ready reach no responder. */
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        if (mapController == null)
        {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (panning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL))
        {
            panning = false;
            mapController.getPanResponder().onPanEnd();
        }
        return true;
    }

    /** Turns the compass so that it points to the map's north for the camera's rotation in radians. */
    void setCompassRotation(float rotation)
    {
        post(() -> compass.setOrientation((float) -Math.toDegrees(rotation)));
    }

    public void onCreate(Bundle savedInstanceState)
    {
        TileLoadCompleteHelper.getInstance().onCreate();
    }

    public void loadMapAsync(OnMapReadyCallback callback)
    {
        loadMapAsync(callback, null);
    }

    /** The handler, when given, fetches the tiles of the scene's sources. */
    public void loadMapAsync(OnMapReadyCallback callback, HttpHandlerI httpHandler)
    {
        post(() -> {
            mapController = new MapController(this, httpHandler);
            mapController.loadSceneFileAsync(SCENE_FILE);
            viewComplete();
            callback.onMapReady(mapController);
        });
    }

    public MapController getMapController()
    {
        return mapController;
    }

    /** Shapes and layers may change on a worker thread; the redraw request goes to the UI thread. */
    @Override public void invalidate()
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            super.invalidate();
        }
        else
        {
            post(super::invalidate);
        }
    }

    /** Tells the SDK once the first view is complete; its failure is logged, the map goes on. */
    private void viewComplete()
    {
        try
        {
            TileLoadCompleteHelper.getInstance().onViewComplete(getContext());
        }
        catch (RuntimeException e)
        {
            Log.w("MapView", "load-complete request failed: " + e.getMessage());
        }
    }

    /** Ends the map's cycle: the SDK's singletons start again with the next map. */
    public void onDestroy()
    {
        TileLoadCompleteHelper.getInstance().onDestroy();
        ShapesHelper.destroyInstance();
        MyLocationLayer.onDestroy();
    }
}
