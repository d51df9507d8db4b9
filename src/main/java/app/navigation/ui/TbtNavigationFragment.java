/*
 * Runs the turn-by-turn navigation screen. When the view is created it styles and wires the
 * toolbar, works out a route index from saved state or arguments, then creates and starts a
 * handler whose lifecycle callbacks show or hide the selected-road-name card. The toolbar's back
 * and close actions stop the handler, then either go back through the activity's fragment helper
 * or finish the activity, and cancel notification 10. A popup "more" menu holds a traffic switch
 * whose changes reload the map scene and record the new state on the activity.
 */
package app.navigation.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zenvinex.ui.NavigationActivity;
import com.telvino.MapController;
import com.telvino.R;
import com.telvino.SceneUpdate;
import com.telvino.databinding.FragmentTbtNavigationBinding;

import java.util.ArrayList;

import app.route.TbtNavigationHandler;

import app.navigation.map.MapViewUtils;
import app.navigation.map.NotificationHelper;
import app.navigation.map.ResourceUtil;

public class TbtNavigationFragment extends Fragment {

    /**
     * Set in onCreateView; setupViews reads it, and the handler gets it so it can update views
     * inside the layout.
     */
    private FragmentTbtNavigationBinding binding;
    /**
     * Created only when an activity is attached and the resolved route index is above -1;
     * otherwise it stays null.
     */
    private TbtNavigationHandler navigator;

    /**
     * Stops the handler before popping this fragment through the activity's helper, then cancels
     * notification 10, the same id the close menu item cancels. With no activity attached it does
     * nothing.
     */
    private void closeNavigation(View view) {
        if (getActivity() == null) {
            return;
        }
        this.navigator.stopNavigation();
        ((NavigationActivity) getActivity()).getFragmentHelper().goBack();

        new NotificationHelper(requireActivity()).cancelNotification(10);
    }

    /**
     * Both booleans describe the same switch: the scene updates are built from
     * trafficSwitch.isChecked(), while the activity flag is set from isChecked.
     */
    private void onTrafficSwitchChanged(SwitchCompat trafficSwitch, CompoundButton buttonView, boolean isChecked) {
        if (getActivity() == null) {
            return;
        }
        // Reloads the map scene with traffic layers turned on or off to match the switch, then
        // records the traffic state on the activity.
        MapController mapController = ((NavigationActivity) getActivity()).getMapController();
        ArrayList<SceneUpdate> sceneUpdates = MapViewUtils.buildTrafficUpdates(trafficSwitch.isChecked());
        MapViewUtils.loadScene(getActivity(), mapController, sceneUpdates);
        ((NavigationActivity) getActivity()).setTrafficOn(isChecked);
    }

    /**
     * Stores routeIndex under "index", the key setupViews reads on a fresh start and
     * onSaveInstanceState copies out.
     */
    public static TbtNavigationFragment newInstance(int routeIndex) {
        TbtNavigationFragment fragment = new TbtNavigationFragment();
        Bundle args = new Bundle();
        args.putInt("index", routeIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call inflates a fresh menu view and a new popup, shown as a drop-down below the anchor.
     */
    private void showMoreMenu(View anchor) {
        if (getActivity() == null) {
            return;
        }
        PopupWindow popup = new PopupWindow(getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuContainer = layoutInflater.inflate(R.layout.layout_menu_switch, null);
        SwitchCompat trafficSwitch = menuContainer.findViewById(R.id.menuitem_switch);

        if (getActivity() != null) {
            // The switch is given the activity's traffic state before the listener is attached at
            // the next step, so this initial setChecked does not reload the scene.
            trafficSwitch.setChecked(((NavigationActivity) getActivity()).isTrafficOn());
        }

        trafficSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onTrafficSwitchChanged(trafficSwitch, buttonView, isChecked));

        popup.setFocusable(true);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(menuContainer);
        popup.setElevation(20);
        popup.setBackgroundDrawable(null);

        popup.showAsDropDown(anchor);
    }

    private void setupViews(Bundle savedInstanceState) {
        binding.toolbar.setNavigationIcon(ResourceUtil.tintDrawable(requireActivity(), R.drawable.ic_baseline_arrow_back, R.color.black));
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(requireActivity(), R.color.black));
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
        binding.toolbar.setNavigationOnClickListener(this::closeNavigation);

        binding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The close item finishes the whole activity instead of going back; both branches
                // return false.
                if (item.getItemId() == R.id.mi_main_routing_close) {
                    if (getActivity() == null) {
                        return false;
                    }
                    navigator.stopNavigation();
                    getActivity().finish();

                    new NotificationHelper(getActivity()).cancelNotification(10);
                } else if (item.getItemId() == R.id.mi_navigation_more) {
                    showMoreMenu(binding.toolbar.findViewById(R.id.mi_navigation_more));
                }
                return false;
            }
        });

        // Saved state takes priority over arguments; with neither, the index is -1 and no handler
        // is created. For example, newInstance(2) on a fresh start gives 2.
        int routeIndex;
        if (savedInstanceState == null) {
            if (getArguments() == null) {
                routeIndex = -1;
            } else {
                routeIndex = getArguments().getInt("index");
            }
        } else {
            routeIndex = savedInstanceState.getInt("index");
        }

        if (getActivity() != null && routeIndex > -1) {
            navigator = new TbtNavigationHandler(requireActivity(), binding, routeIndex, new TbtNavigationHandler.Lifecycle() {
                @Override
                public void onStart() {
                    binding.cvNavigationSelectedRoadName.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStop() {
                    binding.cvNavigationSelectedRoadName.setVisibility(View.GONE);
                }
            });

            navigator.startNavigation(false);
        }

        binding.fabLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared static lock flag before asking the handler to update the
                // camera.
                MapViewUtils.markerLocked = false;
                navigator.updateCamera();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTbtNavigationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the index from the arguments, or -1 without arguments, so a restore resolves the
        // same index as the fresh start did.
        outState.putInt("index", getArguments() == null ? -1 : getArguments().getInt("index"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Navigator", "TBTNavigationFragment destroyed");
        // Stops the handler when the fragment is destroyed, not when it is paused or stopped.
        navigator.stopNavigation();

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Navigator", "TBTNavigationFragment paused");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Navigator", "TBTNavigationFragment Resumed");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("Navigator", "TBTNavigationFragment stopped");
    }

    public TbtNavigationHandler getNavigator() {
        return navigator;
    }

    public TbtNavigationHandler getNavigatorInstance(){
        return navigator;
    }
}
