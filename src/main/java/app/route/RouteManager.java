/*
 * Fetches routes from a routing server, turns the response into a RouteResult and draws each kept
 * route as a RouteOverlay on the map. requestReroute stores its arguments in routeParams and sends
 * an asynchronous request. The response body lands in routeJson, and parseRouteResponse then runs
 * on the UI thread: it builds places from the requested points, keeps the steps whose text is
 * fastest and hands them to showRoutes. showRoutes creates one overlay per step and collects
 * instruction end points. selectRoute then marks one overlay, rebuilds the turn locations and can
 * fit the camera after a short delay. Because segments, routePoints and routeParams are shared
 * across these calls, selectRoute relies on showRoutes having built overlays for the same route,
 * and parseRouteResponse relies on the arguments of the last request.
 */
package app.route;

import android.app.Activity;
import android.app.ProgressDialog;
import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.telvino.CameraPosition;
import com.telvino.LngLat;
import com.telvino.MapController;
import com.telvino.MapView;
import com.telvino.R;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.ArrayList;

import app.navigation.map.CurrentLocationMarker;
import com.telvino.sdk.utils.DialogUtils;
import app.navigation.map.DisplayUtils;
import app.navigation.map.MapViewUtils;
import app.navigation.map.RouteOverlay;
import app.navigation.map.StringUtils;
import app.route.parser.RouteStepParser;
import fragments.FragmentHelper;
import app.route2.PoiItem;
import app.route2.RouteInstruction;
import app.route2.RouteResult;
import app.route2.RouteStep;
import navigation.overview.OverviewFragment;

import payload.PayloadHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteManager {

    private Activity activity;
    private MapController mapController;
    /**
     * Holds the last overlay built by the loop in showRoutes; selection and reset work on the
     * segments list instead.
     */
    RouteOverlay currentSegment;
    /**
     * One overlay per step of the shown route, at the same index as its step, so index i here
     * matches getSteps().get(i).
     */
    private ArrayList<RouteOverlay> segments = new ArrayList<>();
    /**
     * Rebuilt by selectRoute from the selected step; getTurnLocations returns this same list
     * object, so callers see later refills.
     */
    private ArrayList<Location> turnLocations = new ArrayList<>();
    /**
     * End points of every instruction of every step, gathered by showRoutes; the camera fit covers
     * all shown routes, not only the selected one.
     */
    private ArrayList<LngLat> routePoints = new ArrayList<>();
    private RouteResult route;
    private Location lastLocation;
    private RouteListener listener;
    private MapView mapView;

    private final ArrayList<LngLat> pendingPoints = new ArrayList<>();
    /**
     * Raw body of the last routing response; null after clearRouteState, which makes hasResponse
     * false and parseRouteResponse a no-op.
     */
    String routeJson;
    /**
     * Arguments of the last requestReroute: index 0 holds points as lng,lat pairs joined by
     * semicolons, index 1 the reroute flag, and the optional index 2 a route type.
     */
    private String[] routeParams;
    private ProgressDialog progressDialog;
    private String selectedSummary;
    private RouteStep selectedPath;

    /**
     * The marker is created here, so onLocationChanged and clearMarker work right after
     * construction; setListener must still be called before any response or failure arrives.
     */
    public RouteManager(Activity activity, MapView mapView, MapController mapController) {
        this.activity = activity;
        this.mapView = mapView;
        this.mapController = mapController;

        locationMarker = new CurrentLocationMarker(mapController);
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    /**
     * Runs the wait on a new thread so the caller is not blocked; the camera work itself is posted
     * back to the UI thread.
     */
    private void startDelayedUpdate() {
        Thread t = new Thread(this::updateViewAfterDelay);
        t.start();
    }

    private int mapHeight;
    private int mapWidth;
    private int screenWidth;
    private int screenHeight;

    /**
     * Must run after layout, since an unmeasured view reports 0. In landscape the view's height
     * and width are stored in swapped fields.
     */
    public void updateSizes() {
        final int mapViewHeight = mapView.getHeight();
        final int mapViewWidth = mapView.getWidth();
        if (DisplayUtils.isPortrait(activity)) {
            mapHeight = mapViewHeight;
            mapWidth = mapViewWidth;
            screenWidth = mapView.getWidth();
            screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        } else {
            mapHeight = mapViewWidth;
            mapWidth = mapViewHeight;
            screenWidth = activity.getResources().getDisplayMetrics().heightPixels;
            screenHeight = mapView.getWidth();
        }
    }

    /**
     * In portrait this reads mapHeight, in landscape mapWidth, which updateSizes filled with the
     * view height, so both give the map view height when orientation is unchanged since
     * updateSizes. Likewise getScreenSize gives the view width: a 1080x1500 view yields 1500 here
     * and 1080 there in either orientation.
     */
    private int getMapSize() {
        return DisplayUtils.isPortrait(activity) ? mapHeight : mapWidth;
    }

    private int getScreenSize() {
        return DisplayUtils.isPortrait(activity) ? screenWidth : screenHeight;
    }

    /**
     * If the sleep is interrupted, the fit is skipped and only the stack trace is printed.
     */
    private void updateViewAfterDelay() {
        try {
            Thread.sleep(200);
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            MapViewUtils.fitRouteInView(
                                    routePoints, getScreenSize(), getMapSize(), mapController);
                        }
                    });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears drawing, selection and markers of every overlay but keeps them in the list, so a
     * later selectRoute by index still finds them.
     */
    public void resetSegments() {
        if (segments != null) {
            for (int i = 0; i < segments.size(); i++) {
                segments.get(i).resetRoute();
                segments.get(i).clearSelectedSegment();
                segments.get(i).setSelected(false);
                segments.get(i).clearRouteMarkers();
            }
        }
    }

    /**
     * The route is stored even when it has no steps; then the previous overlays and routePoints
     * are left as they were.
     */
    public void showRoutes(RouteResult result, boolean highlight) {
        setRoute(result);

        if (result.getSteps().size() < 1) {
            return;
        }

        routePoints.clear();
        segments.clear();
        for (int i = 0; i < result.getSteps().size(); i++) {
            currentSegment = new RouteOverlay(mapView, mapController, -1);
            RouteStep path = result.getSteps().get(i);
            // A single-step route is selected at once; with several steps none is selected until
            // selectRoute.
            currentSegment.setSelected(result.getSteps().size() == 1);

            currentSegment.setRouteIndex(i);
            currentSegment.setRoute(path);
            segments.add(currentSegment);
            for (int j = 0; j < path.getInstructions().size(); j++) {
                RouteInstruction routeInstruction = path.getInstructions().get(j);
                // Only the last point of each instruction is kept; an instruction with no points
                // throws IndexOutOfBoundsException here.
                LngLat routingPoint = routeInstruction.getPoints().get(routeInstruction.getPoints().size() - 1);
                routePoints.add(routingPoint);
            }
        }

        // Centres on the first place of the first step, passing longitude first as the LngLat
        // constructor takes it; a first step with no places throws here.
        mapController.setLngLatZoom(new LngLat(result.getSteps().get(0).getPlaces().get(0).getLng(), result.getSteps().get(0).getPlaces().get(0).getLat()), 14, 1000);
    }


    /**
     * param needs at least two elements; param[1] is sent as the reroute value and later compared
     * with "true" in parseRouteResponse.
     */
    public void requestReroute(final String... param) {

        routeParams = param;

        // The dialog is created once and shown again by later reroutes.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(
                    activity,
                    activity.getString(R.string.finding_route),
                    activity.getString(R.string.please_wait),
                    false, true);
        } else {
            progressDialog.show();
        }

        // Heading, algorithm and key are fixed for every request; only routeType is optional.
        String url = activity.getString(R.string.routing_base_url) + "/route?points=" + routeParams[0] + "&"
                + "reroute=" + routeParams[1]
                + "&"
                + "heading=" + "90" + "&"
                + "algorithm=" + "djkstra" + "&"
                + "apiKey=" + "YOUR_API_KEY";

        // routeType is added only when a third argument exists and has text, so a missing or blank
        // one leaves it out.
        if (param.length > 2 && StringUtils.hasText(param[2])) {
            url = url + "&"
                    + "routeType=" + routeParams[2];
        }
        // the API key is masked in the log
        Log.d("Reroute", url.replaceAll("apiKey=[^&]*", "apiKey=***"));
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(url)
                .build();

        // OkHttp calls back on a worker thread, so each branch hops to the UI thread before
        // touching the toast, listener or dialog.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The listener is used without a null check here, which is why setListener has to
                // come first.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        listener.onRouteError(e);
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is read here and parsed and drawn on the UI thread. Any exception while
                // reading or parsing reaches the listener and still dismisses the dialog.
                try {
                    routeJson = response.body().string();
                } catch (IOException e) {
                    // A read failure goes through the same onFailure path, so the user sees the
                    // same toast and the listener gets the original IOException.
                    onFailure(call, e);
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            parseRouteResponse();
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onRouteError(new IOException(e));
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    public ArrayList<Location> getTurnLocations() {
        return turnLocations;
    }

    public RouteResult getRoute() {
        return route;
    }

    /**
     * Returns the first selected overlay, or null when none is selected or none exist; after
     * showRoutes with one step, that step's overlay is returned.
     */
    public RouteOverlay getSelectedSegment() {
        if (segments != null && !segments.isEmpty()) {
            for (int i = 0; i < segments.size(); i++) {
                if (segments.get(i).isSelected()) {
                    return segments.get(i);
                }
            }
        }
        return null;
    }

    public boolean hasResponse() {
        return StringUtils.hasText(routeJson);
    }

    public void clearRouteState() {
        routeJson = null;
        // The dialog exists only after the first requestReroute, hence the null check.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Does nothing without response text. Otherwise the raw JSON goes to the listener first, so it
     * is told even if parsing below throws; JSON errors propagate to the caller.
     */
    public void parseRouteResponse() throws JSONException {

        if (!StringUtils.hasText(routeJson)) {
            return;
        }

        listener.onRouteReady(routeJson);
        RouteResult routeResult = new RouteResult();
        PayloadHolder payloadHolder = new Gson().fromJson(routeJson, PayloadHolder.class);
        ArrayList<PoiItem> places = new ArrayList<>();
        // Example: "13.4,52.5;13.3,52.4" gives two places, lng 13.4 lat 52.5 and lng 13.3 lat
        // 52.4. A pair without a comma throws ArrayIndexOutOfBoundsException, a non-number
        // NumberFormatException.
        String[] all = routeParams[0].split(";");
        for (String s : all) {
            String[] pt = s.split(",");
            PoiItem poiItem = new PoiItem();
            poiItem.setLng(Double.parseDouble(pt[0]));
            poiItem.setLat(Double.parseDouble(pt[1]));

            places.add(poiItem);
        }

        // The first and last places are named after the "From;To" addresses of the launch.
        String[] names = String.valueOf(activity.getIntent().getStringExtra("addresses")).split(";");
        // String.valueOf turns a missing extra into "null", so both ends are then named "null".
        // Example: "Home;Work" names the first place Home and the last Work; a single name goes to
        // both ends, and middle places stay unnamed.
        places.get(0).setName(names[0]);
        places.get(places.size() - 1).setName(names[names.length - 1]);
        routeResult.setPlaces(places);
        ArrayList<RouteStep> steps = new ArrayList<>();
        for (int i = 0; i < payloadHolder.getItems().size(); i++) {
            Object o = payloadHolder.getItems().get(i);
            // Each item is turned back into JSON text with Gson so RouteStepParser can read it as
            // a JSONObject.
            JSONObject routeObj = new JSONObject(new Gson().toJson(o));
            RouteStep route = new RouteStepParser(activity, places).parse(routeObj);
            // Text is matched ignoring case; if no step matches, steps is empty and showRoutes
            // stores the route but draws nothing.
            if (route.getText().equalsIgnoreCase("fastest")) {
                steps.add(route);
            }
        }

        routeResult.setSteps(steps);
        // 0 selects the first kept route.
        routeResult.setSelectedIndex(0);
        // The reroute flag counts as true only for the exact text "true".
        showRoutes(routeResult, routeParams[1].equals("true"));
    }

    public void clearMarker() {
        locationMarker.removeLocationMarker();
    }

    /**
     * A negative index or no route is ignored. An index past the steps or overlays throws, so
     * index must lie within both lists, which showRoutes builds with the same length.
     */
    public void selectRoute(int index, boolean skipFit) {
        if (index < 0 || getRoute() == null) {
            return;
        }

        CameraPosition position = mapController.getCameraPosition();
        // The camera is set again at its current position and zoom before the selection changes.
        MapViewUtils.setCameraPosition(mapController, position.getPosition(), position.getZoom(), 0, 0, null);
        getRoute().setSelectedIndex(index);
        RouteStep step = getRoute().getSteps().get(getRoute().getSelectedIndex());
        // The overview fragment, if present, is told the same index so its list matches the map.
        Fragment overviewFragment = FragmentHelper.getInstance().findFragment(OverviewFragment.class.getSimpleName());
        if (overviewFragment instanceof OverviewFragment) {
            ((OverviewFragment) overviewFragment).selectRoute(index);
        }
        selectedPath = step;
        selectedSummary = step.getLabel();

        if(turnLocations != null){
            turnLocations.clear();
        }

        // Turn locations mirror the points showRoutes collects, taking the end point of each
        // instruction, but only for the selected step.
        for (int j = 0; j < step.getInstructions().size(); j++) {
            RouteInstruction routeInstruction = step.getInstructions().get(j);
            LngLat routingPoint = routeInstruction.getPoints().get(routeInstruction.getPoints().size() - 1);

            Location turnLocation = new Location("Turning point");
            turnLocation.setLatitude(routingPoint.latitude);
            turnLocation.setLongitude(routingPoint.longitude);
            turnLocations.add(turnLocation);
        }

        // The chosen overlay is selected and redrawn, then every other one is deselected, so
        // getSelectedSegment returns exactly this one.
        RouteOverlay routeOverlay = segments.get(index);
        routeOverlay.setSelected(true);
        routeOverlay.refreshRoute(true);
        for (int i = 0; i < segments.size(); i++) {
            if (i != index) {
                segments.get(i).setSelected(false);
            }
        }

        // Sizes are refreshed on every selection so the delayed fit uses the current layout;
        // skipFit leaves the camera where it is.
        updateSizes();
        if (!skipFit) {
            startDelayedUpdate();
        }
    }

    public void setListener(RouteListener routeListener) {
        this.listener = routeListener;
    }

    public interface RouteListener {
        void onRouteReady(String routeJson);

        void onRouteError(IOException e);
    }

    public void setRoute(RouteResult route) {
        this.route = route;
    }

    /**
     * The old marker is removed before the new position is set; LngLat is built longitude first
     * from the location.
     */
    public void onLocationChanged(Location lastKnownLocation) {
        setLastLocation(lastKnownLocation);
        clearMarker();
        LngLat sourceLocation = new LngLat(lastKnownLocation.getLongitude(), lastKnownLocation.getLatitude());
        locationMarker.updatePosition(sourceLocation);
    }

    CurrentLocationMarker locationMarker;
}
