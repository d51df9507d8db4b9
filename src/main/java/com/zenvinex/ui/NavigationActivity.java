/*
 * Hosts a map and the route screens above it. onCreate inflates the layout, creates the fragment
 * helper and starts loading the map. Only when onMapReady hands over the MapController are the
 * gesture listeners installed, the RouteManager created and the OverviewFragment added with the
 * intent's "addresses" and "locations" extras. A picked map feature that names a routeIndex
 * selects that route, while taps, pans, flings and the start of a scale unlock the marker of a
 * TbtNavigationFragment if one is shown. The exit-navigation receiver is registered only between
 * onResume and onPause.
 */
package com.zenvinex.ui;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import base.BaseActivity;

import com.zenvinex.utils.ExitNavigationReceiver;
import com.telvino.MapController;
import com.telvino.MapView;
import com.telvino.R;
import com.telvino.TouchInput;
import com.telvino.databinding.ActivityNavigationBinding;
import com.telvino.sdk.utils.CommonUtils;

import fragments.FragmentHelper;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.route.RouteManager;
import app.route.TileHttpClient;

import navigation.overview.OverviewFragment;

import app.navigation.ui.TbtNavigationFragment;

import com.telvino.sdk.utils.DialogUtils;
import app.navigation.map.MapViewUtils;
import app.navigation.map.NotificationHelper;
import app.navigation.map.StringUtils;

public class NavigationActivity extends BaseActivity implements MapView.OnMapReadyCallback
{
    /**
     * Inflated in onCreate; its mapView also receives the activity's onCreate and onDestroy calls.
     */
    private ActivityNavigationBinding binding;

    /**
     * Null until onMapReady, so the listeners and route setup that use it run from there.
     */
    private MapController mapController;


    /**
     * Set in init during onCreate; showRouteFragment, unlockNavigationMarker and onBackPressed all
     * look fragments up through it by class-name tag.
     */
    private FragmentHelper fragmentHelper;

    /**
     * Created by initRoute and created again by startRouteFromIntent, which replaces the earlier
     * instance; null before either runs.
     */
    private RouteManager routeController;


    private boolean trafficOn = false;


    /**
     * A new receiver is made on every onResume and unregistered in onPause.
     */
    private ExitNavigationReceiver exitNavigationReceiver;

    /**
     * Called from onMapReady once mapController is set. Gestures that move the view call
     * unlockNavigationMarker; the rotate and shove responders do nothing and return false in every
     * callback.
     */
    private void setupMapListeners()
    {
        mapController.setTapResponder(new TouchInput.TapResponder()
        {
            @Override public boolean onSingleTapUp(float x, float y)
            {
                return false;
            }

            @Override public boolean onSingleTapConfirmed(float x, float y)
            {
                // A confirmed tap runs all three picks at the same point, within the pick radius
                // set in onMapReady; feature results arrive through the listener set below.
                mapController.pickFeature(x, y);
                mapController.pickLabel(x, y);
                mapController.pickShape(x, y);
                unlockNavigationMarker();
                return true;
            }
        });
        // Picked features go to onFeaturePicked, which may switch the selected route.
        mapController.setFeaturePickListener((properties, x, y) -> onFeaturePicked(properties, x, y));
        mapController.setOnMapPanListener(new TouchInput.PanResponder()
        {
            @Override public boolean onPanBegin()
            {
                return true;
            }

            @Override public boolean onPan(float startX, float startY, float endX, float endY)
            {
                // Runs on every pan step, not only at the start.
                unlockNavigationMarker();
                return false;
            }

            @Override public boolean onPanEnd()
            {
                return false;
            }

            @Override public boolean onFling(float posX, float posY, float velocityX, float velocityY)
            {
                unlockNavigationMarker();
                return true;
            }

            @Override public boolean onCancelFling()
            {
                return false;
            }
        });
        mapController.setOnMapScaleListener(new TouchInput.ScaleResponder()
        {
            @Override public boolean onScale(float x, float y, float scale, float velocity)
            {
                return false;
            }

            @Override public boolean onScaleBegin()
            {
                // Only the start of a scale unlocks the marker; onScale and onScaleEnd do nothing.
                unlockNavigationMarker();
                return true;
            }

            @Override public boolean onScaleEnd()
            {
                return false;
            }
        });
        mapController.setOnMapRotateListener(new TouchInput.RotateResponder()
        {
            @Override public boolean onRotate(float x, float y, float rotation)
            {
                return false;
            }

            @Override public boolean onRotateBegin()
            {
                return false;
            }

            @Override public boolean onRotateEnd()
            {
                return false;
            }
        });
        mapController.setShoveResponder(new TouchInput.ShoveResponder()
        {
            @Override public boolean onShove(float distance)
            {
                return false;
            }

            @Override public boolean onShoveBegin()
            {
                return false;
            }

            @Override public boolean onShoveEnd()
            {
                return false;
            }
        });
    }

    @Override protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityNavigationBinding.inflate(getLayoutInflater());
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.grey_dark));
        setContentView(binding.getRoot());
        // The map view gets onCreate with the saved state before init starts loading it.
        binding.mapView.onCreate(savedInstanceState);


        // init creates the fragment helper before starting the map load, so it exists by the time
        // onMapReady calls showRouteFragment.
        init();

    }

    /**
     * Loads tiles through the handler from TileHttpClient; this activity is the ready callback, so
     * onMapReady follows.
     */
    private void loadMap()
    {
        TileHttpClient tileHttpClient = new TileHttpClient(this);
        binding.mapView.loadMapAsync(this, tileHttpClient.initHttpHandler());
    }

    /**
     * Runs from onMapReady, so the RouteManager gets a non-null MapController.
     */
    private void initRoute()
    {
        routeController = new RouteManager(this, binding.mapView, mapController);
        // The "false" third argument is passed through to OverviewFragment unchanged.
        showRouteFragment(getIntent().getStringExtra("addresses"), getIntent().getStringExtra("locations"), "false");
    }

    /**
     * Listen for feature picked events
     *
     * @param properties          of the MapFeature picked on Map.
     * @param rawInputPointX      input x coordinate of finger.
     * @param rawInputPointY      input y coordinate of finger.
     */
    private void onFeaturePicked(Map properties, float rawInputPointX, float rawInputPointY)
    {
        // Only picks carrying both a featureType and a routeIndex select a route; for example a
        // routeIndex of "1" calls selectRoute(1, false).
        if (properties != null && properties.containsKey("featureType") && properties.containsKey("routeIndex"))
        {
            String routeIndex = (String) properties.get("routeIndex");
            // An index without text is ignored before parsing.
            if (!StringUtils.hasText(routeIndex))
            {
                return;
            }
            // The route manager is null until initRoute or startRouteFromIntent has run.
            if (routeController != null)
            {
                routeController.selectRoute(Integer.parseInt(routeIndex), false);
            }
        }
    }

    /**
     * Adds the OverviewFragment at most once. If one is already present under its class-name
     * tag, nothing is added. Before init has created the helper, the call does nothing.
     */
    private void showRouteFragment(String... args)
    {
        // The same tag that onBackPressed looks up to decide whether to close the activity.
        String tag = OverviewFragment.class.getSimpleName();

        if (fragmentHelper == null)
        {
            return;
        }
        Fragment fragment = fragmentHelper.findFragment(tag);
        if (fragment != null)
        {
            return;
        }
        fragmentHelper.addFragment(new OverviewFragment(args), tag);
    }

    /**
     * Unlocks the marker of the navigator in a TbtNavigationFragment found by its class-name tag,
     * passing false; with no such fragment it does nothing.
     */
    private void unlockNavigationMarker()
    {
        Fragment fragment = fragmentHelper.findFragment(TbtNavigationFragment.class.getSimpleName());
        if (fragment != null)
        {
            MapViewUtils.unlockNavigationMarker(((TbtNavigationFragment) fragment).getNavigator().getMarkerId(), mapController, false);
        }
    }

    @Override public void onBackPressed()
    {
        // After the back stack pops, the activity closes if no OverviewFragment is left.
        super.onBackPressed();
        Fragment routeFragment = fragmentHelper.findFragment(OverviewFragment.class.getSimpleName());
        if (routeFragment == null)
        {
            finish();
        }
    }

    private void init()
    {
        // Fragments go into R.id.fragment_container; onDestroy clears the helper that
        // FragmentHelper.getInstance returns.
        fragmentHelper = FragmentHelper.create(this, getSupportFragmentManager(), R.id.fragment_container);
        loadMap();
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        // Forwards destruction to the map view, then clears shared fragment state, route state and
        // the notification with id 10.
        binding.mapView.onDestroy();
        FragmentHelper.getInstance().clear();
        if (routeController != null)
        {
            routeController.clearRouteState();
        }

        new NotificationHelper(this).cancelNotification(10);
    }

    /**
     * Called once the map started by loadMap is ready; the controller is stored before
     * setupMapListeners and initRoute use it.
     */
    @Override public void onMapReady(MapController mapController)
    {
        this.mapController = mapController;
        CommonUtils.showToast(this, "Map Ready", 0, false);
        // Caps tilt at 85 and sets a pick radius of 20, in the map library's units, used by the
        // tap picks.
        mapController.setMaxTilt(85f);
        mapController.setPickRadius(20f);
        setupMapListeners();

        initRoute();
    }

    @Override protected void onPause()
    {
        super.onPause();
        // Unregisters the receiver made in the matching onResume.
        unregisterReceiver(exitNavigationReceiver);
    }

    @Override protected void onResume()
    {
        super.onResume();
        // The receiver lets an "action_exit_navigation" broadcast stop navigation and close this
        // activity while it is resumed.
        exitNavigationReceiver = new ExitNavigationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_exit_navigation");
        // From API 33 on, a receiver for the app's own broadcasts is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(exitNavigationReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        }
        else
        {
            registerReceiver(exitNavigationReceiver, intentFilter);
        }
    }

    /**
     * Builds a new RouteManager for the intent's "locations" extra and requests a route; without
     * that extra it does nothing. An error reply shows a dialog whose button closes the activity,
     * otherwise the first route is selected.
     */
    public void startRouteFromIntent()
    {
        if (!getIntent().hasExtra("locations"))
        {
            return;
        }
        String locations = getIntent().getStringExtra("locations");

        // Replaces any manager created by initRoute.
        routeController = new RouteManager(this, binding.mapView, mapController);

        RouteManager.RouteListener listener = new RouteManager.RouteListener()
        {
            @Override public void onRouteReady(String response)
            {
                // Posted to the UI thread, so the dialog or the route selection comes after
                // parseRouteResponse has shown the routes.
                binding.getRoot().post(() -> handleRouteResponse(response));
            }

            @Override public void onRouteError(IOException error)
            {

            }

            private void handleRouteResponse(String response)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply with an "error" key shows a route-not-found dialog; its only button
                    // finishes the activity through finishActivity.
                    if (jsonObject.has("error"))
                    {
                        DialogUtils.createAlertDialog(NavigationActivity.this, 0, getString(R.string.route_not_found), getString(R.string.str_unable_to_find_route_for_destination), false, true, new String[]{getString(R.string.ok)}, (dialog, which) -> finishActivity(dialog, which));

                        return;
                    }
                    // Waits one second, then selects the first route, index 0.
                    Thread.sleep(1000);
                    routeController.selectRoute(0, false);

                }
                catch (
                    JSONException e)
                {
                    e.printStackTrace();
                }
                catch (
                    InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

            // Dialog and button are ignored; any press closes the activity.
            private void finishActivity(DialogInterface dialog, int which)
            {
                finish();
            }
        };
        // The listener is set before the request so the reply reaches it.
        routeController.setListener(listener);
        routeController.requestReroute(locations, "false");
    }


    public FragmentHelper getFragmentHelper()
    {
        return fragmentHelper;
    }

    public RouteManager getRouteController()
    {
        return routeController;
    }

    public MapController getMapController()
    {
        return mapController;
    }

    public boolean isTrafficOn()
    {
        return trafficOn;
    }

    public void setTrafficOn(boolean trafficOn)
    {
        this.trafficOn = trafficOn;
    }
}
