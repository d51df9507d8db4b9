/*
 * Guides the user turn by turn along the route selected in the activity's route controller.
 * setupNavigation builds a geometry mapper, route markers and a page slider from that route. Each
 * fix from the LocationHelper callback then runs through processLocationUpdate. That method
 * matches the fix against nearby instructions, advances stepIndex and turnIndex, speaks
 * instructions through TextToSpeech, refreshes the slider label and the notification, and detects
 * arrival, leaving the route and reversing course. A reroute sends the place list to the routing
 * service with OkHttp, parses the JSON reply on OkHttp's thread and restarts navigation on the UI
 * thread. startNavigation must run first, because it creates the location provider, and
 * setupNavigation clears routeRequested, which otherwise keeps step tracking off.
 */
package app.route;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.zenvinex.ui.NavigationActivity;
import com.telvino.CameraPosition;
import com.telvino.LngLat;
import com.telvino.MapController;
import com.telvino.R;
import com.telvino.databinding.FragmentTbtNavigationBinding;
import com.telvino.geometry.PolylineGeom;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.telvino.sdk.location.LocationHelper;

import com.telvino.sdk.utils.ConnectionUtils;
import com.telvino.sdk.utils.DialogUtils;
import app.navigation.map.DistanceCalculator;
import app.navigation.map.DistanceUtil;
import app.navigation.map.DurationUtil;
import app.navigation.map.GeometryUtils;
import app.navigation.map.MapViewUtils;
import app.navigation.map.NotificationHelper;
import app.navigation.map.ResourceUtil;
import app.navigation.map.RouteMarker;
import app.navigation.map.RouteOverlay;
import app.navigation.map.StringUtils;

import app.navigation.ui.TbtNavigationFragment;
import app.navigation.ui.TurnSliderAdapter;

import app.route.parser.RouteStepParser;

import app.route2.Place;
import app.route2.PagerListener;
import app.route2.PoiItem;
import app.route2.RouteInstruction;
import app.route2.RouteResult;
import app.route2.RouteStep;
import app.route2.ViewState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the selected overlay's listener in setupNavigation, so choosing a segment on the
 * map calls onSegmentSelected, which moves the camera.
 */
public class TbtNavigationHandler implements RouteOverlay.RouteListener {
    public static final String TAG = "TbtNavigationHandler";
    /**
     * Index into the selected route's instructions. 0 means no instruction has been reached yet,
     * and processLocationUpdate then searches instructions 1 to 3. Step tracking, the distance
     * label and getNextStep act only while the index is between 1 and size-2; the first and last
     * instructions are the start and the destination.
     */
    public int stepIndex = 0;
    /**
     * Created once, by the first startNavigation call, and null before that; stopLocationUpdates,
     * startLocationUpdates and updateNotification use it without a null check.
     */
    LocationHelper locationProvider;
    /**
     * Set by startNavigation, setupNavigation and every location callback, and cleared by
     * stopNavigation; step tracking needs it true together with routeRequested false.
     */
    boolean navigating = false;
    /**
     * Assigned only when the activity is a NavigationActivity, like mapController below; it
     * supplies the route, the selected overlay and the turn locations.
     */
    private RouteManager navigator;
    private Activity activity;
    private FragmentTbtNavigationBinding binding;
    private MapController mapController;
    /**
     * Refreshed from navigator.getRoute() in setupNavigation. Reroutes change its first place in
     * place, so that place becomes the current position before the request is sent.
     */
    private RouteResult routePlan;

    /**
     * Step index before the last advance.
     */
    private int previousStepIndex = 0;

    /**
     * The route index handed in at start; the navigated route is the route's selected step.
     */
    private int routeIndex = -1;

    /**
     * Distance (meters) used to trigger the next alert.
     */
    private double alertDistance = 0;

    /**
     * Distance to the current step's start at the last progress announcement.
     */
    private double lastDistance = 0;

    /**
     * Index of the last matched instruction step in the route.
     */
    private int lastMatchedIndex = 0;

    /**
     * Alternates notification updates while location updates are not running.
     */
    private boolean announcementPending = false;

    /**
     * Last received location.
     */
    private Location lastLocation;

    /**
     * Route currently being navigated.
     */
    private RouteStep currentRoute;

    /**
     * Route type sent with reroute requests.
     */
    private String routeType = "";

    /**
     * Set while a route is being requested; step tracking is paused meanwhile.
     */
    private boolean routeRequested = true;

    /**
     * Set while off route; pauses U-turn detection.
     */
    private boolean suspended;

    /**
     * Index of the next instruction to announce.
     */
    private int turnIndex = 0;

    private boolean reroutePending = false;

    /**
     * Distance left in the geometry mapper's buffer at the last fix, used to detect a sudden
     * U-TURN when the user reverses course.
     */
    private float lastBufferDistance;

    /**
     * Metres the buffer distance has grown while heading against the route, used to detect a
     * sudden U-TURN.
     */
    private float reverseDistance;

    /**
     * Progress indicator shown while fetching routes.
     */
    private ProgressDialog progressDialog;

    /**
     * Written with the slider page the user or the code last selected.
     */
    private int lastSpokenStep = 0;

    /**
     * Sum of straight-line distances between consecutive fixes; resetTravelDistance sets it back
     * to zero.
     */
    private float distanceTravelled = 0;

    /**
     * Seeded by the location callback on the first fix after a reset; while it is null
     * accumulateDistance adds nothing.
     */
    private Location lastTrackedLocation = null;

    /**
     * Static, so every handler shares it. It is set on ACTION_DOWN on the slider and cleared by
     * scrollToStep and resetNavigationState. It lets onPageSelected tell a user swipe from a
     * scroll made by code.
     */
    static private boolean touchActive = false;

    /**
     * Receives the slider's page events; moveToNextStep also calls its onPageIdle directly with
     * the new stepIndex.
     */
    PagerListener sliderListener = new PagerListener(new PagerListener.PageCallback() {
            @Override
            public void onScrollStateChanged(int state) {
                // Dragging the slider puts the selected overlay into overview mode; updateCamera
                // switches it back off when following resumes.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (navigator.getSelectedSegment() != null)
                        navigator.getSelectedSegment().setOverviewMode(true);
                }
            }

            @Override
            public void onPageSelected(int position) {

                // Only a page change that began with a touch releases the marker lock, so
                // scrollToStep, which clears the flag first, keeps the camera on the marker.
                if (isTouchActive()) {
                    MapViewUtils.unlockNavigationMarker(getMarkerId(), mapController, false);
                }

                // Guards selectSegment against a page position outside the overlay's segment list.
                if (position >= 0 && position < navigator.getSelectedSegment().getRouteSegments().size()) {
                    navigator.getSelectedSegment().selectSegment(position);
                }

                // Records the page even when the bounds check above rejected it.
                lastSpokenStep = position;

                // findViewWithTag returns null for a page that has no view; setupSlider sets the
                // offscreen limit to the instruction count so that pages normally stay built.
                if (binding.vpNavigationSlider.findViewWithTag(position) != null) {
                    TextView txtDistance = binding.vpNavigationSlider
                            .findViewWithTag(position)
                            .findViewById(R.id.tv_map_navigation_turns_distance);

                    // The first and last pages, start and destination, hide the distance. Other
                    // pages show "After " plus the step's own total distance.
                    if (position == 0 || position == navigator.getSelectedSegment().getRouteSegments().size() - 1) {
                        txtDistance.setVisibility(View.GONE);
                    } else {
                        txtDistance.setVisibility(View.VISIBLE);
                        // The page of the current step is skipped because
                        // updateStepDistanceLabel keeps it live.
                        if (position != stepIndex)
                            txtDistance.setText("After " + ResourceUtil.formatDistance(navigator.getSelectedSegment().getRouteSegments().get(position).getDistance()));
                    }

                }

            }
        });

    /**
     * Built with 2. distanceToRoute delegates to it, and getMatchThreshold divides its result by
     * 12.
     */
    private DistanceCalculator distanceCalculator;

    /**
     * onStart runs on every startNavigation call and onStop in stopNavigation.
     */
    private Lifecycle lifecycle;

    /**
     * Every spoken instruction goes through speak(), which queues it behind the current utterance.
     */
    private TextToSpeech tts;

    private RouteMarker navigationMarker;

    /**
     * Reads the map controller, the route controller and the current route only when the activity
     * is a NavigationActivity, and stores index in routeIndex. The slider's touch listener is
     * installed here, once, while the page-change listener is added each time setupSlider runs.
     */
    public TbtNavigationHandler(Activity activity, FragmentTbtNavigationBinding binding, int index, Lifecycle lifecycle) {
        this.activity = activity;
        this.binding = binding;
        this.routeIndex = index;

        if (activity instanceof NavigationActivity) {
            mapController = ((NavigationActivity) activity).getMapController();
            navigator = ((NavigationActivity) activity).getRouteController();
            routePlan = navigator.getRoute();
        }

        // Wraps mapController, which is still null when the activity is not a NavigationActivity.
        navigationMarker = new RouteMarker(mapController);
        distanceCalculator = new DistanceCalculator(2);

        // Starts the speech engine here; the init callback does nothing with the status.
        tts = new TextToSpeech(activity, status -> onTtsInit(status));

        this.lifecycle = lifecycle;

        binding.vpNavigationSlider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the start of a gesture is recorded; onPageSelected reads the flag and
                // scrollToStep clears it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchActive = true;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still scrolls.
                return false;
            }
        });
    }

    /**
     * Sets routeRequested first, so fixes arriving during the request only move the marker. That
     * flag stays set until setupNavigation finishes or the user picks exit in the error dialog.
     * With no connection the retry/exit dialog appears and no request is made. Fewer than two
     * places also means no request is sent.
     */
    private void requestRoute(Location currentLocation) {
        routeRequested = true;
        // The same list object is given to the parser and to the new route plan, so the
        // first-place changes made by rerouteFrom and the retry button carry into the new route.
        final ArrayList<PoiItem> places = routePlan.getPlaces();

        if ( ! ConnectionUtils.isInternetConnectionAvailable(activity, false)) {
            showRouteError(activity.getString(R.string.unable_to_get_internet_connection), currentLocation);
            return;
        }

        // The old dialog is dismissed before the field is overwritten, so it does not stay on
        // screen without a reference.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog = DialogUtils.createProgressDialog(activity, activity.getString(R.string.routing), activity.getString(R.string.calculating_route), false, true);

        if (places.size() > 1) {
            StringBuilder pointsBuilder = new StringBuilder();
            // Builds "lng,lat" pairs separated by semicolons, with no trailing semicolon. For
            // example, places (10, 20) and (11, 21), given as lng and lat, give "10,20;11,21".
            for (int j = 0; j < places.size(); j++) {
                if (j < places.size() - 1) {
                    pointsBuilder.append(places.get(j).getLng()).append(",").append(places.get(j).getLat()).append(";");
                } else {
                    pointsBuilder.append(places.get(j).getLng()).append(",").append(places.get(j).getLat());
                }
            }

            try {
                // Casting to NavigationActivity throws when the activity is of another type; the
                // catch-all at the end of this block absorbs it and no request is sent.
                TbtNavigationFragment fragment = (TbtNavigationFragment) ((NavigationActivity) activity).
                        getFragmentHelper().
                        findFragment(TbtNavigationFragment.class.getSimpleName());

                // Stop if the navigation fragment is missing
                if (fragment == null) return;

                // Use the selected route's type
                if (routePlan.getSteps().get(routePlan.getSelectedIndex()) != null)
                    routeType = routePlan.getSteps().get(routePlan.getSelectedIndex()).getText();

                // The route type comes from the text of the selected step, and "second_fastest" is
                // sent as "fastest".
                if (routeType.equalsIgnoreCase("second_fastest"))
                    routeType = "fastest";

                String routeUrl =
                        activity.getString(R.string.routing_base_url) + "/" +
                                "route?points=" +
                                pointsBuilder +
                                "&reroute=true" +
                                "&routetype=" + routeType +
                                "&heading=90" +
                                "&algorithm=djkstra" +
                                "&apiKey=YOUR_API_KEY";
                // The logged URL is cut just before "&apiKey=", so that parameter and anything
                // after it stay out of the log.
                Log.d("Url", routeUrl.substring(0, routeUrl.indexOf("&apiKey=")));

                // A new client is built for each reroute request.
                OkHttpClient httpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(routeUrl)
                        .build();
                // Both callbacks run on an OkHttp worker thread, which is why toasts, dialogs and
                // startNavigation are posted with runOnUiThread.
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network failure the user sees the error text, then the retry/exit
                        // dialog that leads to onRerouteDialogClick.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();

                                showRouteError(activity.getString(R.string.unable_to_get_route), currentLocation);
                            }
                        });
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Holds the parsed alternatives; if the JSON parse fails part-way, entries
                        // parsed before the error stay in the list and are still used.
                        ArrayList<RouteStep> routeDetails = new ArrayList<>();
                        try {
                            JSONObject jRoutes = new JSONObject(response.body().string());
                            // The alternatives sit in the top-level "p" array. Each entry is
                            // parsed with the current place list, and entries the parser returns
                            // as null are dropped.
                            JSONArray jRouteDetails = jRoutes.getJSONArray("p");

                            if (jRouteDetails.length() > 0) {
                                for (int i = 0; i < jRouteDetails.length(); i++) {
                                    JSONObject jRouteDetail = jRouteDetails.getJSONObject(i);
                                    RouteStep routeDetail = new RouteStepParser(activity, places).
                                            parse(jRouteDetail);

                                    if (routeDetail != null)
                                        routeDetails.add(routeDetail);
                                }
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        if ( ! routeDetails.isEmpty()) {
                            RouteStep routeDetail = routeDetails.get(0);
                            if (routeDetail != null) {
                                // Requires the first alternative to have at least two
                                // instructions. It takes the first point of instruction 1 and
                                // measures the straight-line distance from the first place to it.
                                LngLat startRoutePoint = routeDetail.getInstructions().get(1).getPoints().get(0);
                                float distanceStartToCurrent = toAndroidLocation(new LngLat(
                                                places.get(0).getLng(), places.get(0).getLat())).
                                        distanceTo(toAndroidLocation(startRoutePoint));
                                // The progress dialog is dismissed early, on the UI thread, when
                                // that point is at least 85 m from the first place; the check
                                // further down dismisses it in every other case.
                                if (distanceStartToCurrent != -1 && distanceStartToCurrent >= 85) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (progressDialog != null && progressDialog.isShowing())
                                                progressDialog.dismiss();
                                        }
                                    });
                                }
                            }
                            // The old segments are cleared before the new route is installed with
                            // its first alternative selected.
                            navigator.resetSegments();
                            // A local plan that hides the field; the field picks up this plan in
                            // setupNavigation through navigator.getRoute().
                            RouteResult routePlan = new RouteResult();
                            routePlan.setPlaces(places);
                            routePlan.setSteps(routeDetails);
                            routePlan.setSelectedIndex(0);
                            navigator.setRoute(routePlan);
                            // Only the UI thread may draw the routes and rebuild the slider, so
                            // onRouteLoaded is posted there.
                            activity.runOnUiThread(this::onRouteLoaded);
                        } else {
                            // An empty result, whether from an empty "p" array or from a parse
                            // failure before the first entry, leads to the retry/exit dialog.
                            activity.runOnUiThread(() -> onRouteFailed(currentLocation));
                        }

                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    // Shows the new alternatives, selects the first and restarts with
                    // startPostUiChange true. That skips marker placement, the distance reset and
                    // the nested start, and reuses the running location provider.
                    private void onRouteLoaded() {
                        navigator.showRoutes(navigator.getRoute(), true);
                        navigator.selectRoute(0, true);
                        startNavigation(true);
                    }

                    private void onRouteFailed(Location currentLocation) {
                        showRouteError(activity.getString(R.string.unable_to_get_route), currentLocation);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks for an instruction other than the current one that the fix lies within 15 scaled units
     * of, searching stepIndex-3 to stepIndex+3. The window is clamped to start at 1 and end at
     * size-1, and the last instruction is skipped. For example, with stepIndex 2 and 8
     * instructions, it checks 1, 3, 4 and 5. Returns null when nothing qualifies or when
     * isBetterMatch keeps the previous match.
     */
    private ViewState findNearestTurn(RouteStep step, Location location, ViewState previousMatch) {
        int matchPointIndex = 0;
        int matchIndex = 0;
        float matchDistance = 0;

        int lowerIndex = stepIndex - 3;
        int upperIndex = stepIndex + 3;

        if (lowerIndex <= 0) lowerIndex = 1;
        if (step.getInstructions().size() - 1 < upperIndex) {
            upperIndex = step.getInstructions().size() - 1;
        }

        // Search for closest maneuver within range
        for (int j = lowerIndex; j <= upperIndex; j++) {
            if (j == step.getInstructions().size() - 1) continue;
            if (j == stepIndex) continue;

            ViewState closest = findNearestPointOnStep(step.getInstructions().get(j), location);

            double distanceMeters = closest.getDistance();

            // Only accept valid matches within threshold
            if (distanceMeters > 0 && distanceMeters < 15) {
                // matchDistance 0 means no match yet, so the first qualifying candidate is taken
                // and later ones must be strictly closer.
                if (matchDistance == 0 || distanceMeters < matchDistance) {
                    matchDistance = (float) distanceMeters;
                    matchPointIndex = closest.getPointIndex();
                    matchIndex   = j;
                }
            }
        }

        // A distance of exactly zero is excluded by the check above, so zero here means the search
        // found nothing.
        if (matchDistance <= 0) return null;

        ViewState result = new ViewState();
        result.setStepIndex(matchIndex);
        result.setDistance(matchDistance);
        result.setPointIndex(matchPointIndex);

        // Only return the new match if it is better than the previous one
        if (!isBetterMatch(location, previousMatch, result)) return null;

        // isBetterMatch accepts only segments running roughly opposite the current one, so this
        // result signals the other side of a doubled-back road rather than a normal next turn.
        return result;
    }

    /**
     * Returns 0 when no overlay is selected and -1 when either index falls outside the selected
     * points. Otherwise it returns the bearing from point A to point B, moved into 0 to 360. For
     * example, Location.bearingTo gives -90 for due west, which becomes 270.
     */
    private float bearingBetweenPoints(int indexA, int indexB) {
        RouteOverlay segment = navigator.getSelectedSegment();
        if (segment == null) return 0f;

        List<LngLat> pts = segment.getSelectedPoints();

        // Only indexA's lower bound and indexB's upper bound are checked; every caller passes
        // indexB = indexA + 1.
        if (indexA < 0 || indexB > pts.size() - 1) return -1f;

        LngLat a = pts.get(indexA);
        LngLat b = pts.get(indexB);

        Location p1 = new Location("");
        p1.setLatitude(a.latitude);
        p1.setLongitude(a.longitude);

        Location p2 = new Location("");
        p2.setLatitude(b.latitude);
        p2.setLongitude(b.longitude);

        float bearing = p1.bearingTo(p2);

        if (bearing < 0) {
            bearing += 360;
        }

        return bearing;
    }

    private void updateNotification(RouteStep currentStep, float distance) {
        // While location updates are stopped, the calls alternate. The first call posts and sets
        // the flag, the next returns early and clears it, and so on. While updates are running,
        // every call posts and the flag stays true.
        if (!locationProvider.isRunning() && announcementPending) { // location updates stopped: skip every other update
            announcementPending = false;
            return;
        }

        announcementPending = true;

        String text, title, description;

        // A null step with a distance of zero is the arrival call from checkArrival: the title
        // says the destination is reached, and the text and description both show the last place's
        // name.
        if (currentStep == null && distance == 0) {
            title = activity.getString(R.string.subtext_notification_reached_dest);
            text = description = routePlan.getPlaces().get(routePlan.getPlaces().size() - 1).getName();
        } else {
            // prep instructions
            RouteInstruction instruction = currentStep.getInstructions().get(stepIndex);
            // The current instruction is read at stepIndex, so the caller must keep stepIndex
            // inside the instruction list.
            text = instruction.describe().trim();
            // The distance to the turn is rounded by DistanceUtil.roundTo with step 10 before
            // formatting. A result that formats as "0 m" leaves the instruction without a distance
            // prefix.
            String distanceToTurn = ResourceUtil.formatDistance(DistanceUtil.roundTo(Math.round(distance), 10L));
            if (!distanceToTurn.equals("0 m")) {
                text = distanceToTurn + " - " + text;
            }

            String eta = DurationUtil.formatTime(currentStep.getDuration()) + " ETA";
            description = (routePlan.getPlaces().get(routePlan.getPlaces().size() - 1)).getName()
                    + " - " + eta;

            // prep top title
            String distanceLeft = ResourceUtil.formatRouteDistance(activity, currentStep.getDistance());
            String timeLeft = DurationUtil.formatDuration(activity, currentStep.getDuration());

            // The title joins the time left and distance left for the whole route step, separated
            // by " . ".
            title = timeLeft + " . " + distanceLeft;
        }

        Place info = new Place()
                .create(activity, text, title, description);
        showNotification(info);
    }

    /**
     * Returns 0 without a calculator, which getMatchThreshold then raises to its 0.5 floor.
     */
    private double distanceToRoute(Location location) {
        return (distanceCalculator == null)
                ? 0
                : distanceCalculator.calculate(location);
    }

    /**
     * Spoken form of a distance. Below 1000 it rounds up to whole metres: 342.2 becomes "343
     * meters". From 1000 up it is divided by 1000 and formatted to one decimal with the " kilo
     * meters" suffix. NaN matches neither branch and gives an empty string.
     */
    private String formatDistance(double distance) {
        String msg = "";
        if (distance < 1000) {
            distance = Math.ceil(distance);

            msg = ((int) distance) + " meters";
        }
        else if (distance >= 1000)
            msg = (DistanceUtil.formatDecimal(distance / 1000, 1)) + " kilo meters";

        return msg;
    }

    // TURN -> Build a combined navigation instruction by joining
    // the current step with the following steps that are 70 m or shorter.
    // Returns the final instruction string to be spoken/displayed.
    private String buildCombinedInstruction(
            double distance,
            ArrayList<RouteInstruction> steps,
            boolean incrementIndex) {

        // turnIndex is the instruction spoken first. When incrementIndex is true, the method moves
        // turnIndex past each instruction it speaks, so those are not announced again.
        StringBuilder instruction = new StringBuilder();

        int nextIndex;

        // nextIndex is the last instruction that may be joined on. Normally it is turnIndex+1;
        // near the end it becomes size-1-turnIndex. For example, with 6 instructions, turnIndex 2
        // gives 3, and turnIndex 4 gives 5-4 = 1. In that second case the join loop below starts
        // above nextIndex and joins nothing.
        if (turnIndex + 1 < steps.size() - 1)
            nextIndex = turnIndex + 1;
        else
            nextIndex = (steps.size() - 1) - turnIndex;

        // End of route reached
        if (nextIndex < 0 || nextIndex >= steps.size() - 1)
            return null;

        // The final instruction, the destination, is never the lead of a combined phrase.
        if (turnIndex < steps.size() - 1) {

            // The lead phrase gets "After <distance> " when it is not the keep-going-straight
            // phrase and the distance is over 10.
            String current =
                    simplifyInstruction(
                            activity,
                            steps.get(turnIndex).getText()
                    );

            // Prefix the distance unless the instruction is to keep going straight
            if (!current.equals(activity.getString(R.string.keep_going_straight)) &&
                    distance > 10) {

                instruction.append("After ")
                        .append(formatDistance(DistanceUtil.roundTo(Math.round(distance), 10L)))
                        .append(" ")
                        .append(current);

            } else {
                instruction.append(current);
            }

            // With the increment, the join loop starts just after the lead instruction. Without
            // it, the loop starts at the lead instruction itself, so that instruction can be
            // joined again when it is 70 or shorter.
            if (incrementIndex)
                turnIndex++;

            // Append the following close steps
            for (int i = turnIndex; i <= nextIndex; i++) {

                // An instruction longer than 70 is skipped by continue, which also skips the
                // turnIndex increment below, so that instruction is spoken later on its own.
                if (steps.get(i).getDistance() > 70)
                    continue;

                // For example, with turnIndex 1, incrementIndex true, six instructions and
                // instruction 2 of length 50, the result is "After … <1> and then <2>" and
                // turnIndex ends at 3.
                String next = simplifyInstruction(activity, steps.get(i).getText());

                // Avoid double "keep going straight"
                if (!(instruction.toString().contains(activity.getString(R.string.keep_going_straight)) &&
                        next.contains(activity.getString(R.string.keep_going_straight)))) {

                    // The " and then " clause is dropped only when both the text so far and this
                    // phrase contain the keep-going-straight string.
                    instruction.append(" and then ").append(next);
                }

                if (incrementIndex)
                    turnIndex++;
            }
        }

        return instruction.toString();
    }

    /**
     * Smallest distance from the fix to any segment of the instruction's polyline. It uses
     * GeometryUtils' distance scaled by 100 000, which is the unit compared with the 85 limit in
     * findCloseStepIndex. With fewer than two points it returns -1.
     */
    private static double distanceToStep(RouteInstruction step, Location location) {
        List<LngLat> points = step.getPoints();
        int len = points.size();

        double minDist = -1;

        for (int i = 0; i < len - 1; i++) {
            double[] start = {points.get(i).latitude, points.get(i).longitude};
            double[] end   = {points.get(i + 1).latitude, points.get(i + 1).longitude};
            double[] pt    = {location.getLatitude(), location.getLongitude()};

            double dist = GeometryUtils.distanceToSegment(start, end, pt, true) * 100_000;

            // i == 0 seeds the minimum with the first segment, so the -1 start value is never
            // compared.
            if (i == 0 || dist < minDist) {
                minDist = dist;
            }
        }

        return minDist;
    }

    private ViewState findNearestPointOnStep(RouteInstruction step, Location location) {
        List<LngLat> points = step.getPoints();

        int len = points.size();
        double minDist = -1;
        int index = -1;

        // Same segment scan as distanceToStep, but it also records which segment was nearest.
        for (int i = 0; i < len - 1; i++) {
            double[] start = {points.get(i).latitude, points.get(i).longitude};
            double[] end   = {points.get(i + 1).latitude, points.get(i + 1).longitude};
            double[] pt    = {location.getLatitude(), location.getLongitude()};

            double dist = GeometryUtils.distanceToSegment(start, end, pt, true) * 100_000;

            // A step with fewer than two points leaves distance at -1 and index at -1.
            if (i == 0 || dist < minDist) {
                minDist = dist;
                // Adds the instruction's start index, so the index counts points along the whole
                // selected polyline. That is how bearingBetweenPoints and isBetterMatch index it.
                index = i + step.getStartIndex();
            }
        }

        ViewState matched = new ViewState();
        matched.setDistance((float) minDist);
        matched.setPointIndex(index);

        return matched;
    }

    /**
     * Turns the geographic bearing from one location to the other into the map rotation used by
     * onSegmentSelected. The bearing is corrected by the magnetic declination at fromLocation at
     * the current time, then mirrored. Example: declination -3 becomes 357 and bearing 90 gives
     * 90-357 = -267, which becomes 93, so the result is 360-93 = 267. A difference of exactly 0
     * returns 360.
     */
    private float computeRelativeBearing(Location fromLocation, Location toLocation) {
        float bearingAdjustment = 0;
        float adjustedHeading  = 0;

        float currentBearing;

        // The altitude of fromLocation is passed in, and it is 0 for Location objects built from
        // coordinates only.
        GeomagneticField gmf = new GeomagneticField((float) fromLocation.getLatitude(),
                (float) fromLocation.getLongitude(),
                (float) fromLocation.getAltitude(),
                System.currentTimeMillis());

        bearingAdjustment = gmf.getDeclination();

        if (bearingAdjustment < 0) {
            bearingAdjustment += 360;
        }

        float bearingTo = fromLocation.bearingTo(toLocation);

        if (bearingTo < 0) {
            bearingTo += 360;
        }

        currentBearing = bearingTo;
        adjustedHeading =  currentBearing - bearingAdjustment;

        if (adjustedHeading < 0) {
            adjustedHeading += 360;
        }

        // Mirroring turns the clockwise compass angle into the opposite rotation direction for the
        // camera.
        adjustedHeading = 360 - adjustedHeading;

        return adjustedHeading;
    }

    /**
     * Shortens an instruction for speech: it lower-cases the text, splits it on " and ", and cuts
     * each part at its first " on" and then at " at". For example, "Turn left on Main St and
     * continue" becomes "turn left and continue". A single remaining part of "go", "continue" or
     * "continue to stay" becomes the keep-going-straight string, so "Continue on Main St" becomes
     * that string.
     */
    private String simplifyInstruction(Context context, String text) {
        // Null or blank text gives an empty string. That matters because announceStep only speaks
        // text that StringUtils.hasText accepts.
        if (!StringUtils.hasText(text)) {
            return "";
        }

        // Destination phrases are returned untouched, keeping their original case and any road
        // names.
        if (text.toLowerCase().contains("destination")) {
            return text;
        }

        String[] connectors = {" on", " at"};
        String cleanedText = text.trim().toLowerCase();

        String[] parts;

        // Check if conjunction exists
        if (cleanedText.contains(" and ")) {
            parts = cleanedText.split(" and ");
        } else {
            parts = new String[]{cleanedText};
        }

        for (int i = 0; i < parts.length; i++) {
            for (String connector : connectors) {
                // The " on" match also hits the start of words such as " onto", so "turn right
                // onto x" is cut to "turn right".
                if (parts[i].contains(connector)) {
                    int index = parts[i].indexOf(connector);
                    parts[i] = parts[i].substring(0, index);
                }
            }
        }

        String finalAnswer;

        if (parts.length > 1) {
            // join with "and"
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < parts.length; i++) {
                if (i == 0) {
                    sb.append(parts[i]);
                } else {
                    sb.append(" and ").append(parts[i]);
                }
            }
            finalAnswer = sb.toString();
        } else {
            // single instruction cleanup
            if (parts[0].trim().equalsIgnoreCase("go") ||
                    parts[0].trim().equalsIgnoreCase("continue") ||
                    parts[0].trim().equalsIgnoreCase("continue to stay")) {

                // Only an exact match after trimming is replaced; "continue straight" stays as it
                // is.
                finalAnswer = context.getString(R.string.keep_going_straight);
            } else {
                finalAnswer = parts[0];
            }
        }

        return finalAnswer;
    }

    private double getMatchThreshold(Location location) {
        // Scales the match threshold with distanceToRoute and never lets it fall below 0.5. For
        // example, 30 gives 2.5 and 3 gives 0.25, raised to 0.5. Downstream, the threshold times
        // 120 is the turn-alert radius, 60 m at 0.5. Times 500 it is both the far-enough limit and
        // the progress-repeat distance, 250 m at 0.5.
        double threshold = distanceToRoute(location) / 12;
        return (threshold <= .5) ? .5 : threshold;
    }

    /**
     * Like findNearestTurn but it also considers the current instruction and has no 15-unit limit,
     * so it can report how far off route the fix is. It never returns null: with no match the
     * result holds step -1, distance 0 and point 0.
     */
    private ViewState findNearestPoint(RouteStep step, Location location, int stepIndex) {
        int index = -1;
        int pointIndex = 0;
        double distance = 0;

        int closerMinStepIndex = stepIndex - 3;
        int closerMaxStepIndex = stepIndex + 3;

        // The window for stepIndex 2 and 8 instructions is 1 to 5; the last instruction is still
        // excluded inside the loop.
        if (closerMinStepIndex <= 0)
            closerMinStepIndex = 1;

        if (step.getInstructions().size() - 1 < closerMaxStepIndex)
            closerMaxStepIndex = step.getInstructions().size() - 1;

        for (int i = closerMinStepIndex; i <= closerMaxStepIndex; i++) {
            if (i != step.getInstructions().size() - 1) {
                ViewState matchedPoint =
                        findNearestPointOnStep(step.getInstructions().get(i), location);
                float matchedDistance = matchedPoint.getDistance();
                // Ties move to the later instruction because of the <=. If nothing matched, the
                // step index stays -1 and the distance 0.
                if (matchedDistance > 0 && (distance == 0 || matchedDistance <= distance)) {
                    distance = matchedDistance;
                    pointIndex = matchedPoint.getPointIndex();
                    index = i;
                }
            }
        }

        ViewState nearest = new ViewState();
        nearest.setStepIndex(index);
        nearest.setDistance((float) distance);
        nearest.setPointIndex(pointIndex);
        return nearest;
    }

    /**
     * The index is checked against the instruction count but read from turnPoints, so the two
     * lists are expected to line up. Returns -1 when the index is too large or turnPoints is
     * empty.
     */
    private float distanceToPoint(Location location, RouteStep step, ArrayList<Location> turnPoints, int point) {
        if (point < step.getInstructions().size() && turnPoints.size() > 0) {
            Location destination = turnPoints.get(point);
            return location.distanceTo(destination);
        }
        return -1;
    }

    /**
     * Returns the instruction in fromIndex..toIndex nearest the fix, using distanceToStep. It must
     * be under 85 scaled units, or the method returns -1. Only toIndex is clamped to size-1, and
     * the last instruction is skipped.
     */
    private int findCloseStepIndex(Location location, RouteStep step, int fromIndex, int toIndex) {
        int selected = -1;
        double selectedDistance = 0, distance;

        if (step.getInstructions().size() - 1 < toIndex) {
            toIndex = step.getInstructions().size() - 1;
        }

        //Find closest
        for (int i = fromIndex; i <= toIndex; i++) {
            if (i != step.getInstructions().size() - 1) {
                distance = distanceToStep(step.getInstructions().get(i), location);

                // Distance -1, from a polyline with fewer than two points, and exactly 0 are both
                // left out; 0 also marks "nothing selected yet".
                if (distance >= 0 && distance < 85)
                    if (selectedDistance == 0 || distance < selectedDistance) {
                        selected = i;
                        selectedDistance = distance;
                    }
            }
        }

        return selected;
    }

    private void handleOffRoute(RouteStep step, Location location) {
        // Suspension turns off U-turn detection and makes checkDistanceAlerts skip the turn
        // announcement within 25 m, until a fix lands back on the current instruction.
        setSuspended(true);

        resetTurnTracking();

        // The search is centred on lastMatchedIndex, which checkDistanceAlerts keeps equal to the
        // last on-route step. After a failed search it can be -1, and the window's lower end then
        // clamps to 1.
        ViewState match = findNearestPoint(step, location, lastMatchedIndex);
        if (match == null) return;

        // Farther than 85 scaled units from every nearby instruction counts as truly off route.
        // rerouteFrom still skips the request while the fix is within 85 m of the route start.
        if (match.getDistance() > 85) {
            rerouteFrom(location);
        } else {
            lastMatchedIndex = match.getStepIndex();

            // A nearby match on a different middle instruction moves tracking there without the
            // heading check. A match on the current step leaves state unchanged apart from the
            // suspension.
            if (lastMatchedIndex > 0
                    && lastMatchedIndex < step.getInstructions().size() - 1
                    && lastMatchedIndex != stepIndex) {

                advanceToStep(step, location, match, false);
            }
        }
    }

    private void processLocationUpdate(ArrayList<Location> turnPoints, RouteStep step, Location location) {
        // Distance is added before any gating, so it grows even while a route is being requested.
        accumulateDistance(location);

        // Until setupNavigation clears routeRequested, for example during a reroute request, fixes
        // only move the marker, in the else branch at the end.
        if (navigating && ! routeRequested) {

            double threshold = getMatchThreshold(location);
            // At step 0 the nearest of instructions 1 to 3, within 85, is taken as the start. If
            // none is close enough, a reroute is attempted.
            if (stepIndex == 0) {
                int fromIndex = stepIndex + 1;

                // TO MOVE FORWARD FROM FIRST STEP
                int index = findCloseStepIndex(location, step, fromIndex, stepIndex + 3);
                if (index < 0) {
                    rerouteFrom(location);
                } else {
                    previousStepIndex = stepIndex;
                    // stepIndex is set to one below the match so moveToNextStep lands on the
                    // match. For example, a match of 1 gives stepIndex 0, which is announced
                    // against turnIndex 0, and moveToNextStep then sets both to 1. The distance is
                    // measured to turn location 0.
                    announceStep(step, stepIndex = index - 1, distanceToPoint(location, step, navigator.getTurnLocations(), stepIndex), true);
                    moveToNextStep(step);
                }

                return;
            }

            // Arrival is checked before the speed gate so the destination is recognised even when
            // the user has stopped.
            checkArrival(step, location, threshold, turnPoints);

            // Below 0.277 m/s, Location's speed unit, the marker, label and step matching stay
            // frozen for this fix.
            if (location.getSpeed() < 0.277) return;

            refreshMarker(location, navigating);
            updateStepDistanceLabel(step);

            // Matching runs only on middle instructions; at the last instruction only the arrival
            // check above acts.
            if (stepIndex > 0 && stepIndex < step.getInstructions().size() - 1) {
                ViewState nearestTurnOnCurrent = findNearestPointOnStep(step.getInstructions().get(stepIndex), location);
                double offRouteDistance = nearestTurnOnCurrent.getDistance();

                // Within 15 scaled units of the current instruction the fix counts as on route; -1
                // comes from a polyline with fewer than two points.
                if (offRouteDistance != -1 &&
                        offRouteDistance <= 15) {

                    setSuspended(false);

                    // The distance left to the end of the geometry mapper's current buffer is
                    // taken as the distance to the next turn; -1 means it is unavailable.
                    float distanceToNextTurn =
                            (float) mapController.markerDistanceFromEndOfCurrentBufferOfGeometryMapper();

                    // APPROACHING NEXT TURN
                    if (distanceToNextTurn != -1 &&
                            distanceToNextTurn <= 2) {

                        // Within 2 m of that end the step advances without waiting for a match on
                        // the next instruction.
                        previousStepIndex = stepIndex;
                        moveToNextStep(step);

                        return;
                    }

                    // A better match on an opposite-running segment jumps to that instruction.
                    // Otherwise the distance-based alerts run; a fix outside the 15-unit band goes
                    // to handleOffRoute.
                    ViewState betterMatch = findNearestTurn(step, location, nearestTurnOnCurrent);

                    if (betterMatch != null) {
                        advanceToStep(step, location, betterMatch, false);

                        return;
                    }

                    // ROUTE PROGRESS
                    checkDistanceAlerts(step, location, threshold, distanceToNextTurn);

                } else {
                    // OFF ROUTE HANDLING
                    handleOffRoute(step, location);
                }
            }
        } else {
            // Outside active tracking the marker still follows each fix, with rotation.
            updateNavigationMarker(location, true);
        }
    }

    /**
     * Prepares the selected route for guidance. startPostUiChange is false on a first start and
     * true after a reroute or a nested start. When true, the method keeps the other alternatives
     * drawn and skips marker placement, the distance reset and the nested startNavigation.
     */
    private void setupNavigation(boolean startPostUiChange) {
        navigating = true;

        // The field is refreshed here because requestRoute installs its new plan on the route
        // controller only.
        routePlan = navigator.getRoute();
        currentRoute = navigator.getRoute().getSteps().get(routePlan.getSelectedIndex());

        // The first place seeds lastLocation so updateCamera and startTracking have a position
        // before the first fix arrives.
        lastLocation = new Location("Sample");
        lastLocation.setLatitude (currentRoute.getPlaces().get(0).getLat());
        lastLocation.setLongitude(currentRoute.getPlaces().get(0).getLng());

        // Without a selected overlay the method returns here, and routeRequested stays as it was.
        RouteOverlay overlay = navigator.getSelectedSegment();
        if (overlay == null) return;

        PolylineGeom polyline = overlay.buildSelectedPolyline();
        mapController.createGeometryMapper(polyline);
        // The mapper gets a buffer size of 100 and a stick distance of 15;
        // markerDistanceFromEndOfCurrentBufferOfGeometryMapper and
        // getMarkerLastVisitedIndexOfGeometryMapper read from this mapper later.
        mapController.setGeometryMapperBufferSize(100);
        mapController.setGeometryMapperStickDistance(15);

        if (!startPostUiChange) {
            overlay.clearNonSelectedRoute();
        }

        // Markers are rebuilt on every setup, so each place, including the start, gets one. Only
        // the last is labelled "endflag".
        overlay.clearRouteMarkers();
        for (int i = 0; i < routePlan.getPlaces().size(); i++) {
            PoiItem place = routePlan.getPlaces().get(i);
            String label = "";
            if (i == routePlan.getPlaces().size() - 1)
                label = "endflag";

            else if (i >= routePlan.getPlaces().size() - 1)
                continue;

            overlay.addRouteMarker(place, label);
        }

        if (!startPostUiChange) {
            startTracking(lastLocation);
        }

        // updateCamera also ends the overview mode that a slider drag may have started.
        updateCamera();

        if (navigator.getSelectedSegment() != null) {
            navigator.getSelectedSegment().setListener(this);
        }

        // On a first start this nests startNavigation(true). That runs lifecycle.onStart a second
        // time and creates the location provider inside the nested call. The slider setup and
        // flags below then run again in this outer call.
        if (!startPostUiChange) {
            resetTravelDistance();
            startNavigation(true);
        }

        // Clearing first drops the old adapter, views and listeners, so sliderListener is
        // registered once.
        if (currentRoute != null) {
            clearSlider();
            setupSlider(currentRoute);
        }

        // The slider starts on the first page while stepIndex may still be 0 from a reset.
        scrollToStep(0);

        // Activate screen ON option
        ResourceUtil.setKeepScreenOn(activity, true);
        ResourceUtil.setNavigationMode(activity, true);

        // Cleared last, so step tracking resumes only after the mapper and slider match the new
        // route.
        routeRequested = false;
    }

    /**
     * Returns true if distance is far enough to trigger alert.
     */
    private static boolean isFarEnough(double distance, double threshold) {
        // With the minimum threshold 0.5, an alert distance of 250 m or more counts as far enough.
        return distance >= (threshold * 500);  // meters
    }

    /**
     * Determines if new candidate is better than old match.
     */
    private boolean isBetterMatch(Location location, ViewState previous, ViewState candidate) {
        // findNearestTurn passes the current-step match as previous, so that match is never null
        // on that path.
        if (previous == null || candidate == null) return false;

        // Check that both match parallel segments (approx 180° bearing apart)
        int indexPrevious = previous.getPointIndex();
        int indexCandidate = candidate.getPointIndex();

        // These are the bearings of the two nearest polyline segments, using the point indexes
        // from findNearestPointOnStep.
        float bearingPrevious = bearingBetweenPoints(indexPrevious, indexPrevious + 1);
        float bearingCandidate = bearingBetweenPoints(indexCandidate, indexCandidate + 1);

        if (bearingPrevious == -1 || bearingCandidate == -1) {
            return false;
        }

        // Ensure near 180° difference (±10°)
        float diff = Math.abs(Math.abs(bearingPrevious - bearingCandidate) - 180);
        // For example, bearings 10 and 185 give |175-180| = 5 and pass, while 10 and 90 give 100
        // and fail.
        if (diff > 10) return false;

        // Check overlapping route distances
        List<LngLat> origPoints =
                navigator.getSelectedSegment().getSelectedPoints();

        // Needs both point indexes plus one inside the selected points; bearingBetweenPoints
        // returning -1 has already caught the out-of-range upper end.
        LngLat oldStart = origPoints.get(indexPrevious);
        LngLat oldEnd   = origPoints.get(indexPrevious + 1);
        LngLat newStart = origPoints.get(indexCandidate);
        LngLat newEnd   = origPoints.get(indexCandidate + 1);

        // Projects the fix onto both segments and measures the gap between the two projections,
        // which is roughly how far apart the two roadways are at this spot.
        float dist = GeometryUtils.distanceMeters(
                mapController.mapPointOnline(
                        oldStart,
                        oldEnd,
                        new LngLat(location.getLongitude(), location.getLatitude())
                ),
                mapController.mapPointOnline(
                        newStart,
                        newEnd,
                        new LngLat(location.getLongitude(), location.getLatitude())
                )
        );

        float previousDistance  = previous.getDistance();
        float candidateDistance = candidate.getDistance();

        // When the two match distances add up to no more than that gap plus 1, the fix lies
        // between the roadways. With that, a gap under 10 m or accuracy worse than 10 m makes
        // distance unreliable, so travel direction decides.
        boolean candidateClose  = (previousDistance + candidateDistance) <= (1 + dist);
        boolean veryClose       = dist < 10;
        boolean lowAccuracy     = location.getAccuracy() > 10;

        if (candidateClose || veryClose || lowAccuracy) {
            // Use travel angle to decide
            double previousAngle = Math.abs(bearingPrevious - location.getBearing());
            double candidateAngle = Math.abs(bearingCandidate - location.getBearing());

            if (previousAngle > 180) previousAngle = 360 - previousAngle;
            if (candidateAngle > 180) candidateAngle = 360 - candidateAngle;

            // The candidate wins when its segment is closer to the current direction of travel.
            return previousAngle > candidateAngle;

        } else {
            // Use match distance
            return candidateDistance < previousDistance;
        }
    }

    private boolean isTouchActive() {
        return touchActive;
    }

    /**
     * Detects moving against the route direction, consistent with a U-turn.
     */
    private boolean detectUTurn(RouteStep step, Location location, float distance) {
        // While off route, handleOffRoute handles recovery, so reversal is not tracked.
        if (suspended) {
            return false;
        }

        // The first call after resetTurnTracking starts from the current buffer distance, so that
        // call adds no reversal distance.
        if (this.lastBufferDistance == 0) {
            this.lastBufferDistance = distance;
        }

        int markerMatchPosition =
                mapController.getMarkerLastVisitedIndexOfGeometryMapper();

        final float theta = bearingBetweenPoints(
                markerMatchPosition,
                markerMatchPosition + 1
        );

        if (theta == -1) {
            return false;
        }

        // The difference is not wrapped around 360; 165 to 195 covers a heading opposite the
        // segment in either order.
        float diff = Math.abs(theta - location.getBearing());

        if (distance > this.lastBufferDistance
                && (diff >= 165 && diff <= 195)) {

            // Growth in the remaining buffer distance while heading the other way counts as
            // reversal. For example, with a last value of 40, a new value of 48 and an opposite
            // heading, 8 m is added; seven such fixes pass 55 m.
            this.reverseDistance += (distance - this.lastBufferDistance);

        } else if (this.reverseDistance > 0) {

            // Any other fix lowers the accumulated amount by the change in buffer distance, not
            // below 0, so short wobbles fade out.
            this.reverseDistance -= Math.abs(this.lastBufferDistance - distance);

            if (this.reverseDistance < 0) {
                this.reverseDistance = 0;
            }
        }

        // The next call measures the change of the buffer distance against this value.
        this.lastBufferDistance = distance;

        // More than 55 m of reversal counts as a U-turn on its own.
        if (this.reverseDistance > 55) {
            return true;
        }

        // With any reversal and a step before the current one that is itself after the first,
        // being closer to the previous instruction also counts as a U-turn.
        if (this.reverseDistance > 0 && stepIndex - 1 > 0) {

            ViewState currentViewState =
                    findNearestPointOnStep(
                            step.getInstructions().get(stepIndex),
                            location
                    );

            ViewState previousViewState =
                    findNearestPointOnStep(
                            step.getInstructions().get(stepIndex - 1),
                            location
                    );

            if (previousViewState.getDistance() < currentViewState.getDistance()) {
                return true;
            }
        }

        return false;
    }

    private boolean isHeadingAligned(Location location, ViewState match) {
        // Requires a known bearing within 30 degrees of the matched segment
        float theta = location.getBearing();
        // Location.getBearing returns 0 when no bearing is known, so 0 and below are treated as
        // unknown and rejected.
        if (theta <= 0) return false;

        int matchIndexPoint = match.getPointIndex();
        float bearing = bearingBetweenPoints(matchIndexPoint, matchIndexPoint + 1);

        if (bearing == -1) return false;

        // The difference is not wrapped, so 355 against 5 gives 350 and is rejected.
        return !(Math.abs(bearing - location.getBearing()) > 30);
    }

    /**
     * Bound in the constructor as the TextToSpeech init listener.
     */
    private static void onTtsInit(int status) {
    }

    private void onRerouteDialogClick(Location currentLocation, DialogInterface di, int which) {
        switch (which) {
            // Exit releases the request flag before stopping, so a later start can request routes
            // again.
            case DialogInterface.BUTTON_NEGATIVE:
                routeRequested = false;
                stopNavigation();
                break;

            // Retry starts again from the latest position by moving the first place there.
            case DialogInterface.BUTTON_POSITIVE:
                routePlan.getPlaces().get(0).setLng(currentLocation.getLongitude());
                routePlan.getPlaces().get(0).setLat(currentLocation.getLatitude());
                requestRoute(currentLocation);

                break;
        }
    }

    /**
     * Passed to LocationHelper in startNavigation as its location callback.
     */
    private static void ignoreLocation(Location location) {
    }

    /**
     * Determines alert trigger and decides announcement type.
     */
    private void checkDistanceAlerts(RouteStep step, Location location, double threshold, float distance) {
        // UTURN CHECK
        if (detectUTurn(step, location, distance)) {
            // A detected U-turn sends the user straight to the reroute path, which resets all step
            // state first.
            rerouteFrom(location);
            return;
        }

        // Remembers the last on-route step so handleOffRoute can centre its search on it.
        lastMatchedIndex = stepIndex;

        double turnDistance =
                step.getInstructions().get(stepIndex).getDistance();

        // Zero means no alert is pending, which happens after resetAlertState. The alert distance
        // is then seeded as the step length minus the alert radius. For example, 800 m at
        // threshold 0.5 gives 800-60 = 740.
        if (alertDistance == 0)
            alertDistance = turnDistance - (threshold * 120);

        // With 740 against a far-enough limit of 250, progress announcements apply. Once the turn
        // is within the alert radius, 60 m at 0.5, the turn itself is announced and turnIndex
        // moves on.
        if (isFarEnough(alertDistance, threshold)) {
            checkProgressAlert (location, threshold , step, distance, stepIndex);
        } else if (distance != -1 && distance <= (threshold * 120)) {
            // While suspended, the last 25 m are left unannounced.
            if (suspended && (distance <= 25)) return;
            resetAlertState();
            // Clearing the alert state first makes the next step reseed its alert distance.
            announceStep(step, stepIndex, distance, true);
        }
    }

    public static Location toAndroidLocation(LngLat lngLat) {
        // The result carries latitude and longitude only.
        if (lngLat == null) return null;

        Location location = new Location("Location");
        location.setLatitude (lngLat.latitude);
        location.setLongitude(lngLat.longitude);
        return location;
    }

    // TURN -> Moves to the matched step when the match lies within 15 m of the route.
    private void advanceToStep(
            RouteStep step,
            Location location,
            ViewState match,
            boolean isUTurn) {

        // A match with distance -1 or more than 15 is ignored. With isUTurn the fix must also head
        // within 30 degrees of the matched segment; every caller shown passes false.
        int nextStepIndex = match.getStepIndex();
        double nextTurnDistance = match.getDistance();

        // Validate match
        if (nextTurnDistance == -1 ||
                nextTurnDistance > 15)
            return;

        // When requested, ensure heading aligns with route direction
        if (isUTurn && !isHeadingAligned(location, match)) {
            return;
        }

        // Going back to an earlier instruction rewinds turnIndex so that instruction is announced
        // again.
        if (nextStepIndex < stepIndex) {
            turnIndex = nextStepIndex;
        }

        previousStepIndex = stepIndex;
        // Set one below the target because moveToNextStep adds one. For example, a match of 4
        // gives stepIndex 3, then 4.
        stepIndex = nextStepIndex - 1;
        moveToNextStep(step);
    }

    /**
     * Passes the rotate flag through as updateNavigationMarker's addMarker argument.
     */
    private void refreshMarker(Location location, boolean rotate) {
        updateNavigationMarker(location, rotate);
    }

    private void announceStep(RouteStep currentStep, int stepIndex, double distance, boolean updateTurnIndex) {
        // Only the instruction at turnIndex is spoken, so each instruction is announced once
        // unless turnIndex is rewound or a progress repeat is made with updateTurnIndex false.
        if (stepIndex != turnIndex)
            return;
        // This branch covers instructions before the second-to-last. For example, with 8
        // instructions it covers turnIndex 0 to 5; stepIndex 6 goes to the branch further down,
        // and 7 is the destination.
        if (turnIndex >= 0 && turnIndex < currentStep.getInstructions().size() - 2) {

            // A next instruction of 70 or less is announced together with this one through
            // buildCombinedInstruction, which also advances turnIndex.
            if ((currentStep.getInstructions().get(stepIndex + 1).getDistance()) <= 70) {
                String instructionToAnnounce = buildCombinedInstruction(distance, currentStep.getInstructions(), updateTurnIndex);
                if ((StringUtils.hasText(instructionToAnnounce))) {
                    announce(instructionToAnnounce);
                }
            } else {
                if (turnIndex < currentStep.getInstructions().size() &&
                        turnIndex == stepIndex) {
                    String instructionToAnnounce = simplifyInstruction(activity, currentStep.getInstructions().get(turnIndex).getText());

                    // Keep-going-straight and turn-around phrases get their own wording; other
                    // instructions get an "After <distance>" prefix when the distance is over 10.
                    if (instructionToAnnounce.contains(activity.getString(R.string.keep_going_straight)) ||
                            instructionToAnnounce.contains(activity.getString(R.string.turn_around))) {

                        if (instructionToAnnounce.contains(activity.getString(R.string.keep_going_straight))) {
                            // A keep-straight step with a length and a road reference gets the
                            // continue-on-current-road phrase plus "for <distance>"; without
                            // either, the phrase is used alone.
                            if (currentStep.getInstructions().get(turnIndex).getDistance() > 0 && StringUtils.hasText(currentStep.getInstructions().get(turnIndex).getRoadRef())) {
                                instructionToAnnounce = activity.getString(R.string.tbt_continue_on_current_road) + " for " + formatDistance(DistanceUtil.roundTo(Math.round(distance), 10L));
                            } else
                                instructionToAnnounce = activity.getString(R.string.tbt_continue_on_current_road);
                        } else if (instructionToAnnounce.contains(activity.getString(R.string.turn_around))) {
                            // Changes the stored instruction text to the continue wording, while
                            // this announcement still speaks the simplified turn-around text.
                            currentStep.getInstructions().get(turnIndex).setText(activity.getString(R.string.tbt_continue));
                        }
                    } else {
                        if (distance > 10) {
                            instructionToAnnounce = "After " + formatDistance(DistanceUtil.roundTo(Math.round(distance), 10L)) + " " + instructionToAnnounce;
                        }
                    }

                    announce(instructionToAnnounce);

                    // Progress repeats from checkProgressAlert pass false here, so the same
                    // instruction can be spoken again on the way to the turn.
                    if (updateTurnIndex)
                        turnIndex += 1;
                }
            }
        } else if (stepIndex == currentStep.getInstructions().size() - 2) {
            // Step before the destination
            if (distance > 10) {
                // The last instruction before the destination uses "In <distance>" and is
                // announced only when more than 10 remains. turnIndex still moves on either way.
                String instructionToAnnounce = simplifyInstruction(activity, currentStep.getInstructions().get(turnIndex).getText());
                instructionToAnnounce = "In " + formatDistance(DistanceUtil.roundTo(Math.round(distance), 10L)) + " " + instructionToAnnounce;
                announce(instructionToAnnounce);
            }
            if (updateTurnIndex)
                turnIndex += 1;
        }
    }

    /**
     * Repeats the current instruction each time the user gets another 500×threshold farther from
     * the instruction's first point. For example, at threshold 0.5 it repeats every 250 m,
     * measured in a straight line.
     */
    private void checkProgressAlert(Location location, double threshold, RouteStep step, float distance, int stepIndex) {
        RouteInstruction instruction = step.getInstructions().get(stepIndex);
        double traveledDistance = location.distanceTo(toAndroidLocation(instruction.getPoints().get(0)));

        // lastDistance is the distance at the previous repeat; resetAlertState sets it back to
        // zero for each new step.
        if ((traveledDistance - lastDistance) >= (500 * threshold)) {
            lastDistance = traveledDistance;
            announceStep(step, stepIndex, distance, false);
        }

        // Updates the distance still left before the turn alert. For example, for an 800 m
        // instruction at threshold 0.5 with 300 m travelled, it gives 800-60-300 = 440. Below 250,
        // checkDistanceAlerts stops repeating and starts watching for the turn.
        alertDistance = instruction.getDistance() - (threshold * 120) - traveledDistance;
    }

    private void updateStepDistanceLabel(RouteStep step) {

        // Runs for middle instructions only, matching the pages whose labels onPageSelected leaves
        // to this method.
        if (stepIndex > 0 && stepIndex < step.getInstructions().size() - 1) {
            final float leftDistanceAtCurrentTurn = (float) mapController.markerDistanceFromEndOfCurrentBufferOfGeometryMapper();
            // The label updates only above 10 m left, so the last stretch keeps the previous
            // value; the notification below updates on every fix anyway.
            if (leftDistanceAtCurrentTurn > 5) {
                if (leftDistanceAtCurrentTurn > 10) {
                    String message = "After " + ResourceUtil.formatDistance(DistanceUtil.roundTo(Math.round(leftDistanceAtCurrentTurn), 10L));

                    if (binding.vpNavigationSlider.findViewWithTag(stepIndex) != null) {
                        TextView txtDistance = binding.vpNavigationSlider
                                .findViewWithTag(stepIndex)
                                .findViewById(R.id.tv_map_navigation_turns_distance);

                        if (txtDistance != null)
                            txtDistance.setText(message);
                    }
                }
            }

            // The notification uses the mapper's remaining buffer distance as the distance to the
            // turn.
            updateNotification(step, leftDistanceAtCurrentTurn);
        }
    }

    private void rerouteFrom(Location location) {
        // The state is reset before the distance check, so even an early return puts stepIndex
        // back to 0. The next fix then repeats the first-step search in processLocationUpdate.
        resetNavigationState();

        // Compares the fix with the first point of the selected route's first instruction; within
        // 85 m of the start no new route is requested.
        LngLat lngLat = navigator.getRoute().getSteps()
                .get(navigator.getRoute().getSelectedIndex()).getInstructions().get(0).getPoints().get(0);
        Location source = new Location("PreviousSourceLocation");
        source.setLatitude(lngLat.latitude);
        source.setLongitude(lngLat.longitude);

        float distance = source.distanceTo(location);

        if (distance < 85)
            return;

        // The first place is moved to the fix, so the request plans from where the user is now.
        routePlan.getPlaces().get(0).setLat(location.getLatitude());
        routePlan.getPlaces().get(0).setLng(location.getLongitude());

        // While a request is already pending, no new request is made and nothing is spoken.
        if (!routeRequested) {
            announce(activity.getString(R.string.recalculating_route));
            requestRoute(location);
        }
    }

    // TURN -> Advances to next turn
    private void moveToNextStep(RouteStep currentStep) {
        // Each new step starts with fresh alert and reversal distances and with suspension
        // cleared.
        resetAlertState();
        resetTurnTracking();

        setSuspended(false);

        // stepIndex must be inside the instruction list before the increment; the result can reach
        // the list size.
        if (stepIndex >= 0 && stepIndex <= currentStep.getInstructions().size() - 1 &&
                (stepIndex >= 0 && stepIndex < currentStep.getInstructions().size())) {
            stepIndex = stepIndex + 1;

            // The listener is told about the new page directly as well as through the slider
            // scroll below.
            sliderListener.onPageIdle(stepIndex);

            // scrollToStep does nothing for the last instruction index, so the slider keeps its
            // page there.
            scrollToStep(stepIndex);

            // Pulls turnIndex up to stepIndex, so steps skipped by a jump are not announced later.
            if (turnIndex < stepIndex)
                turnIndex = stepIndex;
        }
    }

    // TURN -> Binds the route's steps to the slider.
    private void setupSlider(RouteStep route) {
        // One page per instruction; onPageSelected and updateStepDistanceLabel find a page's
        // distance label by its tag.
        TurnSliderAdapter adapter = new TurnSliderAdapter(activity, route);

        binding.vpNavigationSlider.setAdapter(adapter);

        // The offscreen limit equals the instruction count, so every page keeps its view and
        // findViewWithTag can reach it.
        binding.vpNavigationSlider.setOffscreenPageLimit(route.getInstructions().size());
        binding.vpNavigationSlider.setClipToPadding(false);
        binding.vpNavigationSlider.setPageMargin(30);

        // clearSlider removes this listener again before the next setupSlider call in
        // setupNavigation.
        binding.vpNavigationSlider.addOnPageChangeListener(sliderListener);
    }

    /**
     * After this the location callback seeds lastTrackedLocation from the next fix.
     */
    private void resetTravelDistance() {
        distanceTravelled = 0;
        lastTrackedLocation = null;
    }

    /**
     * Zeroes both values, which makes checkDistanceAlerts seed a new alert distance for the next
     * step.
     */
    private void resetAlertState() {
        alertDistance = 0;
        lastDistance = 0;
    }

    /**
     * A zero buffer distance makes detectUTurn start again from the next value.
     */
    private void resetTurnTracking() {
        lastBufferDistance = 0;
        reverseDistance = 0;
    }

    private void setSuspended(boolean value) {
        this.suspended = value;
    }

    /**
     * Public and static, so code elsewhere can set the flag for every handler.
     */
    public static void setTouchActive(boolean value) {
        touchActive = value;
    }

    private void accumulateDistance(Location location) {
        // The callback seeds lastTrackedLocation before calling processLocationUpdate, so the
        // first fix after a reset adds 0. Later fixes add the straight-line distance from the
        // previous fix.
        if (location != null && lastTrackedLocation != null) {
            distanceTravelled += location.distanceTo(lastTrackedLocation);
            lastTrackedLocation = location;
        }
    }

    private void showRouteError(String msg, Location currentLocation) {
        // The retry and exit buttons both go to onRerouteDialogClick together with the location
        // that failed.
        DialogUtils.createAlertDialog(
                activity,
                0,
                activity.getString(R.string.calculating_route),
                msg,
                false,
                true,
                new String[]{
                        activity.getString(R.string.retry),
                        activity.getString(R.string.exit)
                },
                (d, which) -> onRerouteDialogClick(currentLocation, d, which));
    }

    private void checkArrival(RouteStep step, Location location, double threshold, ArrayList<Location> turnPoints) {
        // The destination is the last place of the route plan, not the last instruction's point.
        ArrayList<PoiItem> places = routePlan.getPlaces();
        PoiItem destination = places.get(places.size() - 1);
        Location destinationLocation = new Location("");
        destinationLocation.setLatitude(destination.getLat());
        destinationLocation.setLongitude(destination.getLng());

        float destinationDistance = location.distanceTo(destinationLocation);
        // Within 15 m of the destination counts as arrival.
        boolean arrived = (destinationDistance != -1 && destinationDistance <= 15);
        // Near the end, the last turn location is also accepted. With 10 instructions this applies
        // from stepIndex 6 on, which covers a destination place slightly off the road.
        if (!arrived && stepIndex >= step.getInstructions().size() - 4) {
            float routeStepDistance = distanceToPoint(location, step, turnPoints, turnPoints.size() - 1);
            arrived = (routeStepDistance != -1 && routeStepDistance <= 15);
        }

        // On arrival the handler speaks the arrival line, swaps the notification for its arrival
        // form, shows the dialog, jumps the slider to the last page and stops navigation.
        if (arrived) {
            announce(activity.getString(R.string.you_have_reached_your_destination));
            updateNotification(null, 0);
            showArrivalDialog(location);
            binding.vpNavigationSlider.setCurrentItem(step.getInstructions().size() - 1);
            stopNavigation();
        }
    }

    private void speak(String text) {
        // QUEUE_ADD plays each phrase after any still speaking; every phrase uses the same
        // utterance id.
        tts.speak(text,
                TextToSpeech.QUEUE_ADD,
                null,
                "12345"
        );
    }

    private void checkPoiProximity(Location currentLocation, PoiItem placeItem, AlertDialog alertDialog) {
        String msg;
        if (currentLocation != null) { // approx distance from destination
            Location destination = new Location("POI Location");
            destination.setLatitude (placeItem.getLat());
            destination.setLongitude(placeItem.getLng());
            // Within 100 m of the POI the fragment is hidden; otherwise a toast explains why the
            // check-in was refused.
            if (destination.distanceTo(currentLocation) <= 100) {
                if (activity != null) ((NavigationActivity) activity).getFragmentHelper().hideFragment();

                return;
            } else {
                msg = "You do not seem to be at this location";
            }
        } else {
            msg = "Unable to get your location, please check your location provider";
        }

        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The one place where announcements reach the speech engine.
     */
    private void announce(String text) {
        speak(text);
    }

    /**
     * Brings the step, turn and alert state back to the start of a route. The marker lock is also
     * released through the touch flag.
     */
    private void resetNavigationState() {
        stepIndex = 0;
        previousStepIndex = 0;
        turnIndex = 0;
        suspended = false;

        resetAlertState();
        resetTurnTracking();

        setTouchActive(false);
    }

    /**
     * Removes the adapter, the page views and every page-change listener, including
     * sliderListener.
     */
    private void clearSlider() {
        binding.vpNavigationSlider.setAdapter(null);
        binding.vpNavigationSlider.removeAllViews();
        binding.vpNavigationSlider.clearOnPageChangeListeners();
    }

    private void showArrivalDialog(final Location lastLocation) {
        // The destination needs at least two places; otherwise place stays null and the plain
        // Finish dialog is shown.
        AlertDialog dialog = null;

        PoiItem place = null;

        if (routePlan != null &&
                routePlan.getPlaces() != null &&
                routePlan.getPlaces().size() > 1) {

            place = routePlan.getPlaces().get(routePlan.getPlaces().size() - 1);
        }

        // A POI destination gets OK and check-in buttons. OK stops navigation, finishes the
        // activity and cancels the notification with id 10.
        if (place != null && place.getType().equalsIgnoreCase("poi")) {
            dialog = DialogUtils.createAlertDialog(
                    activity,
                    0,
                    null,
                    activity.getString(R.string.you_have_reached_your_destination),
                    false,
                    true,
                    new String[]{
                            activity.getString(R.string.ok),
                            activity.getString(R.string.check_in)
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (activity != null) {
                                stopNavigation();
                                ((NavigationActivity) activity).finish();
                            }

                            new NotificationHelper(activity).cancelNotification(10);
                        }
                    });
        } else {
            dialog = DialogUtils.createAlertDialog(
                    activity,
                    0,
                    null,
                    activity.getString(R.string.you_have_reached_your_destination),
                    false,
                    true,
                    new String[]{
                            activity.getString(R.string.finish)
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (activity != null)
                                ((NavigationActivity) activity).finish();

                            new NotificationHelper(activity).cancelNotification(10);
                        }
                    });
        }

        // Setting a listener on the button view replaces AlertDialog's own click handling, so the
        // dialog stays open while the proximity check runs.
        if (place != null &&
                place.getType().equalsIgnoreCase("poi")) {

            final PoiItem finalPlace = place;
            final AlertDialog finalDialog = dialog;

            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkPoiProximity(lastLocation, finalPlace, finalDialog);
                        }
                    });
        }
    }

    /**
     * Needs startNavigation to have created the location provider first.
     */
    public void stopLocationUpdates() {
        locationProvider.stop();
    }

    public void updateNavigationMarker(Location location, boolean addMarker) {
        // Nothing happens without a map controller.
        if (mapController == null) return;

        // false removes the marker; stopNavigation uses this.
        if (addMarker) {
            if (navigationMarker == null || location == null) {
                Log.e(TAG, "::updateNavigationMarker: param or instance is null");
                return;
            }

            // Inside a middle instruction the marker is snapped to the route geometry; on the
            // first and last instructions it is placed at the raw fix.
            RouteInstruction maneuverPoint = getNextStep();
            if (maneuverPoint != null) {
                boolean rotateCamera = shouldRotateCamera(location);

                navigationMarker.updatePositionOnGeometry(location, maneuverPoint, rotateCamera);

                // When the camera is not turning with the route, the marker itself is turned to
                // the heading, eased over 0.5 with linear easing.
                if(!rotateCamera){
                    navigationMarker.getMarker().setRotationEased(
                            Math.toRadians(360 - location.getBearing()),
                            0.5f,
                            MapController.EaseType.LINEAR.ordinal()
                    );
                }
            }else{
                navigationMarker.updatePosition(location);
            }

        } else {
            navigationMarker.removeMarker();
        }
    }

    public RouteInstruction getNextStep() {
        ArrayList<RouteInstruction> instructions =
                navigator.getRoute().getSteps().get(navigator.getRoute().getSelectedIndex()).getInstructions();

        // Returns null on the first and last instructions, and while stepIndex is 0 after a reset.
        return (stepIndex > 0 && stepIndex < instructions.size() - 1)
                ? instructions.get(stepIndex)
                : null;
    }

    public void scrollToStep(int index) {
        // Nothing happens until a route overlay is selected.
        if (navigator.getSelectedSegment() == null) return;

        RouteStep route =
                navigator.getRoute().getSteps().get(navigator.getRoute().getSelectedIndex());

        // The last instruction is never scrolled to here; checkArrival sets that page directly.
        if (index < route.getInstructions().size() - 1) {

            // Clearing the flag before scrolling stops onPageSelected from treating this scroll as
            // a user swipe and unlocking the marker.
            if (isTouchActive()) {
                setTouchActive(false);
            }

            binding.vpNavigationSlider.setCurrentItem(index, true);

            // Shows the road reference of the instruction before index, and hides the card when
            // that reference is empty.
            if (index - 1 >= 0) {
                RouteInstruction instruction =
                        route.getInstructions().get(index - 1);

                if (instruction != null) {
                    String roadRef = instruction.getRoadRef();

                    if (StringUtils.hasText(roadRef)) {
                        binding.tvNavigationSelectedRoadName.setText(roadRef);
                        binding.cvNavigationSelectedRoadName.setVisibility(View.VISIBLE);
                    } else {
                        binding.cvNavigationSelectedRoadName.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public long getMarkerId() {
        // Returns -1 when no route controller was found; otherwise it reads the marker's shape id.
        if (navigator != null) {
            return navigationMarker.getShapeId();
        }
        return -1;
    }

    @Override
    public void onSegmentSelected(Location from, Location to, CameraPosition cameraPosition) {
        Log.d("MapTBTNavigationHandler", "onSegmentChanged Called");
        // The camera turns to match the segment, using the rotation from computeRelativeBearing in
        // radians, and eases there over 2000.
        float bearing = (float) Math.toRadians(computeRelativeBearing(from, to));
        MapViewUtils.setCameraPositionEased(
                mapController,
                cameraPosition.getPosition(),
                cameraPosition.getZoom(),
                cameraPosition.getTilt(),
                bearing,
                2000,
                null
        );
    }

    void showNotification(Place data) {
        if (data == null)
            return;

        // SINGLE_TOP with the extra brings back the running NavigationActivity when the
        // notification is tapped.
        Intent resultIntent = new Intent(activity, NavigationActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        resultIntent.putExtra("key_action", "action_notification");

        // The request code is parsed from the place code, so a code that is not numeric throws
        // NumberFormatException here.
        PendingIntent intent = PendingIntent.getActivity(activity,
                Integer.parseInt(data.getCode()),
                resultIntent,
                PendingIntent.FLAG_MUTABLE);
        String text = data.getAddress();
        NotificationHelper notificationHelper = new NotificationHelper(activity, true);
        notificationHelper.showNavigationNotification(
                data.getName(),
                text,
                intent, R.drawable.ic_notification_icon,
                true,
                false,
                data.getCode(),
                null,
                data.getDescription()
        );
    }

    public void clearLastLocation() {
        lastLocation = null;
    }

    public void updateCamera() {
        // After clearLastLocation this does nothing until the next fix sets lastLocation.
        if (lastLocation == null) return;
        // Following the marker again ends the overview that a slider drag started.
        if (navigator.getSelectedSegment() != null)
            navigator.getSelectedSegment().setOverviewMode(false);

        // Locks the camera to the marker again, with a layout for landscape when the screen is in
        // landscape.
        MapViewUtils.lockNavigationMarker(navigationMarker.getShapeId(), mapController, activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        CameraPosition position = mapController.getCameraPosition();

        // Centres on the last fix at zoom 18 and tilt 0.85, keeping the map's current rotation.
        MapViewUtils.setCameraPosition(
                mapController,
                MapViewUtils.toLngLat(lastLocation),
                18f,
                0.85f,
                position.getRotation(),
                null
        );
    }

    public void startTracking(final Location location) {
        if (mapController != null) {
            // Adds the marker, places it at the given location and locks the camera onto it.
            navigationMarker.addMarker();
            updateNavigationMarker(location, true);
            MapViewUtils.lockNavigationMarker(navigationMarker.getShapeId(), mapController, activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    public boolean shouldRotateCamera(Location location) {
        // The camera turns with the route only when more than three thresholds remain in the
        // buffer (1.5 at threshold 0.5) or the distance is unknown (-1), and the heading is within
        // 30 degrees of the current segment. Near a turn it stays fixed.
        double threshold = getMatchThreshold(location);
        float distanceLeft = (float) mapController.markerDistanceFromEndOfCurrentBufferOfGeometryMapper();

        if (distanceLeft == -1 || distanceLeft > threshold * 3) {
            int markerMatchPosition = mapController.getMarkerLastVisitedIndexOfGeometryMapper();
            final float bearing = bearingBetweenPoints(markerMatchPosition, markerMatchPosition + 1);

            // The difference is not wrapped around 360.
            return (Math.abs(bearing - location.getBearing()) <= 30);
        }

        return false;
    }

    public void startLocationUpdates() {
        locationProvider.start();
    }

    public void startNavigation(boolean startPostUiChange) {
        // Marks navigation active before setup, since setupNavigation's nested call and the
        // location callback depend on the flag.
        navigating = true;

        lifecycle.onStart();
        setupNavigation(startPostUiChange);

        if (locationProvider != null) return; // avoid duplicated start

        // The LocationHelper is created once and kept; a later call returns at the check above and
        // reuses it.
        locationProvider = new LocationHelper(
                activity,
                -1,
                1_500L,
                1_000L,
                100,
                location -> ignoreLocation(location),
                new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        super.onLocationResult(locationResult);
                        // Every fix marks navigation active again.
                        navigating = true;

                        Log.d("Location Navigation", locationResult.getLastLocation().toString());

                        Location newLocation = locationResult.getLastLocation();

                        // Seeds the travelled-distance tracker on the first fix after a reset.
                        if (lastTrackedLocation == null)
                            lastTrackedLocation = newLocation;

                        lastLocation = newLocation;

                        // The route is read from the controller on every fix, so a route installed
                        // by a reroute applies without restarting the provider.
                        RouteStep route = navigator.getRoute()
                                .getSteps()
                                .get(navigator.getRoute().getSelectedIndex());

                        processLocationUpdate(navigator.getTurnLocations(), route, newLocation);
                    }
                });

        startLocationUpdates();
    }

    public void stopNavigation() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Stops the updates but keeps the provider object.
        stopLocationUpdates();
        resetTravelDistance();
        resetTurnTracking();
        clearLastLocation();

        // onStop runs after location updates stop and tracking state is cleared, but before the
        // marker is removed.
        lifecycle.onStop();

        // Resets MapViewUtils' shared marker-lock flag directly.
        MapViewUtils.markerLocked = false;

        navigating = false;
        updateNavigationMarker(null, false);
    }

    /**
     * onStart runs on every startNavigation call, twice on a first start because of the nested
     * call, and onStop runs once per stopNavigation.
     */
    public interface Lifecycle {
        void onStart();
        void onStop();
    }
}
