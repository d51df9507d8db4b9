// Stand-in for the map renderer's MapView (the native map SDK is not available): a plain view
// that builds its MapController on the UI thread, loads the scene file and hands the controller
// to the ready callback. It draws nothing.
package com.telvino;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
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

    public MapView(Context context)
    {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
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
