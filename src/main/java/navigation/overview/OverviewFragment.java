/*
 * Shows a route overview screen: a toolbar with origin and destination text, a bottom sheet with
 * the chosen step's distance, duration, road text and merged turn list, and a button that hands
 * off to turn-by-turn navigation. When the view is created, the host NavigationActivity's route
 * controller either parses a stored response or starts a route from the intent. A background
 * thread then waits and posts selectRoute, which fills the sheet from the controller's route.
 * While the fragment is resumed, location fixes are forwarded to that controller; pausing stops
 * them and clears the marker. The overflow popup switches traffic in the map scene and in the
 * activity's traffic flag.
 */
package navigation.overview;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenvinex.ui.NavigationActivity;
import com.telvino.MapController;
import com.telvino.R;
import com.telvino.SceneUpdate;
import com.telvino.databinding.FragmentOverviewBinding;
import com.telvino.databinding.LayoutBottomSheetRouteOverviewHeaderBinding;

import java.util.ArrayList;

import fragments.FragmentHelper;
import com.telvino.sdk.location.LocationHelper;
import app.navigation.map.MapViewUtils;
import app.navigation.map.ResourceUtil;
import app.navigation.map.StringUtils;
import app.navigation.map.DurationUtil;
import app.navigation.ui.TbtNavigationFragment;
import app.route.RouteManager;
import app.route2.RouteResult;
import app.route2.RouteStep;
import app.route2.RouteInstruction;

/**
 * @name OverviewFragment
 * @category Fragment
 */
public class OverviewFragment extends androidx.fragment.app.Fragment {

    /**
     * Set in onCreateView and read by almost every other method, so none of them may run before
     * the view exists.
     */
    private FragmentOverviewBinding binding;
    private LocationHelper locationUpdater;
    /**
     * Replaced on each selectRoute call by an adapter over the chosen step's instructions.
     */
    TurnListAdapter turnAdapter;
    private String[] routeArgs;

    /**
     * The varargs array is stored as given. Element 0 must hold origin and destination joined by
     * ';'. For "Home;Work", setupToolbar shows "Home" in the from field and "Work" in the to
     * field, and any text after a second ';' is not shown.
     */
    public OverviewFragment(String... routeArgs) {
        this.routeArgs = routeArgs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves the fragment manager to add the returned root to the container.
        binding = FragmentOverviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        // Any exception from parsing or starting the route is only printed, so the screen stays up
        // without route data.
        try {
            if (getActivity() != null && getActivity() instanceof NavigationActivity) {
                // A stored response is parsed again instead of starting a new route; with no
                // response the route starts from the activity's intent.
                if (((NavigationActivity) getActivity()).getRouteController().hasResponse()) {
                    ((NavigationActivity) getActivity()).getRouteController().parseRouteResponse();
                } else {
                    ((NavigationActivity) getActivity()).startRouteFromIntent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The page indicator is hidden in both states. True hides the app bar and the turn sheet, as
     * the navigate button does; false shows them, as onResume does.
     */
    private void updateLayoutVisibility(boolean isNavigating) {
        binding.pageIndicatorView.setVisibility(View.GONE);
        binding.appbar.setVisibility(isNavigating ? View.GONE : View.VISIBLE);
        binding.incBottomSheet.bottomSheetTurns.setVisibility(isNavigating ? View.GONE : View.VISIBLE);
    }

    /**
     * This sums Math.round(getDistance()) over the step's instructions. For example, 12.4 and 7.6 give
     * 12 + 8 = 20.
     */
    private double totalTurnDistance(RouteStep step) {
        double total = 0D;
        for (RouteInstruction inst : step.getInstructions()) {
            total += Math.round(inst.getDistance());
        }
        return total;
    }

    private void inflateFormContainer(Context context) {
        NavigationActivity activity = context instanceof Activity ? (NavigationActivity) context : null;
        // Earlier views are removed first, so repeated calls leave one form in the container.
        binding.rlFormContainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        // The form takes layout params from the toolbar but is not attached to it; it is added to
        // rlFormContainer instead.
        binding.rlFormContainer.addView(
                inflater.inflate(R.layout.navigation_form, binding.toolbar, false)
        );
    }

    /**
     * Only the overflow item acts, opening the traffic popup under that item's view; false is
     * returned in every case.
     */
    private boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.mi_overview_more) {
            showOverflowMenu(binding.toolbar.findViewById(R.id.mi_overview_more));
        }
        return false;
    }

    private void setupToolbar() {
        binding.toolbar.setNavigationIcon(
                ResourceUtil.tintDrawable(requireActivity(),
                        R.drawable.ic_baseline_arrow_back,
                        R.color.black));
        binding.toolbar.setTitleTextColor(
                ContextCompat.getColor(requireActivity(), R.color.black));
        binding.toolbar.setBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.white));
        binding.toolbar.setNavigationOnClickListener(view -> {
            onBackClicked(view);
        });
        binding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return OverviewFragment.this.onMenuItemClick(item);
            }
        });
        // The form must be inflated before the from and to text views are looked up in
        // rlFormContainer below.
        inflateFormContainer(requireActivity());
        setHasOptionsMenu(true);
        setupBottomSheet();
        ((TextView) binding.rlFormContainer.findViewById(R.id.tv_from_txt))
                .setText(this.routeArgs[0].split(";")[0]);
        ((TextView) binding.rlFormContainer.findViewById(R.id.tv_to_txt))
                .setText(this.routeArgs[0].split(";")[1]);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Navigator", "OverviewFragment resumed");
        // This restores the app bar and turn sheet, which the handoff to navigation hides.
        updateLayoutVisibility(false);
        // After a pause this restarts the existing updater rather than building a new one.
        startLocationUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Navigator", "OverviewFragment paused");
        // stopLocationUpdates(true) also clears the controller's marker, so the host must be a
        // NavigationActivity at this point.
        stopNavigationUpdates();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("Navigator", "OverviewFragment stopped");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Navigator", "OverviewFragment destroyed");
    }

    private void setupBottomSheet() {
        // The sheet can't be hidden and starts collapsed, so its header stays on screen.
        final BottomSheetBehavior behavior = BottomSheetBehavior
                .from(this.binding.incBottomSheet.bottomSheetTurns);
        behavior.setHideable(false);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // A background thread waits 200 ms, then posts applyInitialRoute to the UI thread. If the
        // fragment is detached by then, requireActivity throws, and the exception is only printed;
        // if it is detached after the post, applyInitialRoute returns quietly.
        new Thread(this::scheduleInitialRoute).start();
    }

    /**
     * Runs on the thread started in setupBottomSheet; only the posted applyInitialRoute touches
     * views.
     */
    private void scheduleInitialRoute() {
        try {
            Thread.sleep(200);
            requireActivity().runOnUiThread(this::applyInitialRoute);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns quietly when the fragment is detached, the host is not a NavigationActivity or
     * has no route. The route's selected index is passed as the step index.
     */
    private void applyInitialRoute() {
        // getActivity is used instead of requireActivity, so a detached fragment gives null here
        // instead of throwing.
        RouteManager routeController = getActivity() instanceof NavigationActivity
                ? ((NavigationActivity) getActivity()).getRouteController() : null;
        RouteResult route = routeController != null
                ? routeController.getRoute() : null;
        if (route == null) return;
        selectRoute(route.getSelectedIndex());
    }

    private void onBackClicked(@NonNull View view) {
        requireActivity().onBackPressed();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The scene is reloaded with traffic updates that follow the switch state, and then the
     * activity's traffic flag is set.
     */
    private void toggleSceneUpdates(SwitchCompat switchCompat, CompoundButton button, boolean isChecked) {
        // Returns without effect when detached; otherwise both casts require a NavigationActivity
        // host.
        if (this.getActivity() == null) return;
        MapController mapController = ((NavigationActivity) this.getActivity()).getMapController();
        // Inside the switch listener, switchCompat.isChecked() and isChecked agree, so the scene
        // and the flag follow the same state.
        ArrayList<SceneUpdate> updates = MapViewUtils.buildTrafficUpdates(switchCompat.isChecked());
        MapViewUtils.loadScene(this.getActivity(), mapController, updates);
        ((NavigationActivity) this.getActivity()).setTrafficOn(isChecked);
    }

    private void showOverflowMenu(View view) {
        if (this.getActivity() == null) return;
        final PopupWindow popupWindow = new PopupWindow(this.getActivity());
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuView = inflater.inflate(R.layout.layout_menu_switch, null);
        SwitchCompat menuSwitch = menuView.findViewById(R.id.menuitem_switch);
        if (this.getActivity() != null) {
            // The checked state is set before the listener is attached, so opening the popup does
            // not reload the scene.
            menuSwitch.setChecked(((NavigationActivity) this.getActivity()).isTrafficOn());
        }
        menuSwitch.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) ->
                toggleSceneUpdates(menuSwitch, button, isChecked));
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(menuView);
        popupWindow.setElevation(20F);
        popupWindow.setBackgroundDrawable(null);
        // The popup is anchored below the view of the overflow item.
        popupWindow.showAsDropDown(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home triggers a back press, but super is still called and its result is returned.
        if (itemId == android.R.id.home) {
            requireActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void startLocationUpdates() {
        // Only one updater is created per fragment. Later calls restart it.
        if (this.locationUpdater != null) {
            this.locationUpdater.startUpdates();
            return;
        }
        // Both callbacks forward fixes to the route controller. onSuccess receives a single
        // Location, and onLocationResult the last location of each result.
        this.locationUpdater = new LocationHelper(requireActivity(),
                -1,
                10 * 1000, 7 * 1000, 100,
                new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Checked before requireActivity, which would throw once the fragment is
                        // detached.
                        if (getActivity() == null) return;
                        if (requireActivity() instanceof NavigationActivity) {
                            ((NavigationActivity) requireActivity())
                                    .getRouteController().onLocationChanged(location);
                        }
                    }
                },
                new LocationCallback() {
                    @Override
                    public void onLocationResult(@NonNull LocationResult locationResult) {
                        super.onLocationResult(locationResult);
                        if (getActivity() == null) return;
                        if (requireActivity() instanceof NavigationActivity) {
                            ((NavigationActivity) requireActivity())
                                    .getRouteController()
                                    .onLocationChanged(locationResult.getLastLocation());
                        }
                    }
                });
        this.locationUpdater.startUpdates();
    }

    private void stopNavigationUpdates() {
        this.stopLocationUpdates(true);
    }

    private void stopLocationUpdates(boolean clearMarker) {
        // A null updater means startLocationUpdates never ran, so there is nothing to stop; the
        // marker is still cleared when asked.
        if (this.locationUpdater != null) this.locationUpdater.stopUpdates();
        if (clearMarker) {
            ((NavigationActivity) this.requireActivity()).getRouteController().clearMarker();
        }
    }

    /**
     * Fills the bottom sheet for one step of the controller's route: distance, duration, road or
     * via text, the navigate button and the turn list. index must be valid for route.getSteps().
     * With no route, only the page indicator is updated before the method returns.
     */
    public void selectRoute(final int index) {
        this.binding.pageIndicatorView.setSelected(index);
        LayoutBottomSheetRouteOverviewHeaderBinding incHeader = this.binding
                .incBottomSheet.incRouteOverviewBSHeader;
        RouteManager routeController = requireActivity() instanceof NavigationActivity
                ? ((NavigationActivity) requireActivity()).getRouteController() : null;
        RouteResult route = routeController != null
                ? routeController.getRoute() : null;
        if (route == null) return;
        RouteStep step = route.getSteps().get(index);
        incHeader.rippleBackgroundRouteOverview.startRippleAnimation();
        // The rounded instruction distances are summed, so 12.4 and 7.6 give 20; ResourceUtil then
        // formats the total.
        double totalDistance = this.totalTurnDistance(step);
        incHeader.tvOverviewRouteDistance.setText(ResourceUtil.formatRouteDistance(requireActivity(), totalDistance));
        incHeader.tvOverviewDrawerTime.setText(DurationUtil.formatDuration(requireActivity(), step.getDuration()));
        // A named step shows "via" and the name in the road name view and hides the via view. With
        // no name, the via view shows the path text set below.
        if (StringUtils.hasText(step.getName())) {
            incHeader.tvRouteOverviewRoadName.setVisibility(View.VISIBLE);
            incHeader.tvRouteOverviewVia.setVisibility(View.GONE);
            String via = requireActivity().getString(R.string.via) + " " + step.getName();
            incHeader.tvRouteOverviewRoadName.setText(via);
        } else {
            incHeader.tvRouteOverviewVia.setVisibility(View.VISIBLE);
            incHeader.tvRouteOverviewRoadName.setVisibility(View.GONE);
        }
        // The first and last place names are cut to 30 and 40 characters and joined with " - ".
        // This needs at least one place. The via view gets this text in both branches, even when
        // it is hidden.
        String pathStr = StringUtils.truncate(route.getPlaces().get(0).getName(), 30) + " - " +
                StringUtils.truncate(route.getPlaces().get(route.getPlaces().size() - 1).getName(), 40);
        incHeader.tvRouteOverviewVia.setText(pathStr);
        // The listener captures index, so navigation opens on the step shown by the last
        // selectRoute call. It stops updates and clears the marker first, then hides the
        // overview's app bar and sheet.
        incHeader.fabNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopLocationUpdates(true);
                FragmentHelper.getInstance().showFragment(
                        TbtNavigationFragment.newInstance(index),
                        TbtNavigationFragment.class.getSimpleName()
                );
                updateLayoutVisibility(true);
            }
        });
        // A new adapter and layout manager are set on each call. The adapter merges instances it
        // builds itself, so setDistance is not called on the step's own instructions.
        this.turnAdapter = new TurnListAdapter(requireActivity(), step.getInstructions());
        binding.incBottomSheet.rvTurns.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.incBottomSheet.rvTurns.setAdapter(turnAdapter);
    }
}
