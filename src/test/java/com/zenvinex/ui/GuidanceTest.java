/*
 * Checks turn-by-turn guidance end to end under Robolectric. Each test launches NavigationActivity
 * at FROM_TO, presses Navigate, feeds GPS fixes through drive, and then asserts on several
 * results: the slider page, the map marker and camera, spoken text, the posted notification,
 * dialogs, and whether the activity finishes. The helpers navigate, guidance, marker, spoken and
 * notification are shared by every test. Fixes are only fed after navigate returns, because the
 * guidance fragment is looked up once Navigate has been pressed and the looper has run.
 */
package com.zenvinex.ui;

import static com.zenvinex.ui.NavigationTestSupport.FROM_TO;
import static com.zenvinex.ui.NavigationTestSupport.drive;
import static com.zenvinex.ui.NavigationTestSupport.launch;
import static com.zenvinex.ui.NavigationTestSupport.run;
import static com.zenvinex.ui.NavigationTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.telvino.LngLat;
import com.telvino.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

import app.navigation.map.MapViewUtils;
import app.navigation.ui.TbtNavigationFragment;
import app.route2.RouteStep;

/** Guidance, reroute, arrival and leaving, driven by positions on the road graph. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceTest
{
    /**
     * Route corners as {longitude, latitude}. The route runs north from START, turns east along
     * latitude 31.504, then north to END, which is FROM_TO's second point. At drive's scale of
     * 95000 m per degree of longitude and 111000 m per degree of latitude, the legs are about 444
     * m, 1140 m and 444 m.
     */
    private static final double[] START = {74.3, 31.5}, FIRST_TURN = {74.3, 31.504}, SECOND_TURN = {74.312, 31.504}, END = {74.312, 31.508};

    /**
     * Gives an activity with guidance open: the overview is launched and the Navigate button is
     * clicked.
     */
    private static NavigationActivity navigate() throws Exception
    {
        NavigationActivity activity = launch(FROM_TO);
        activity.findViewById(R.id.fabNavigate).performClick();
        // Half a second of looper time lets the click's work settle before any test looks up the
        // guidance fragment or sends fixes.
        run(500);
        return activity;
    }

    /**
     * Finds guidance by the fragment's simple class name. The tests read a null answer here as
     * guidance being closed.
     */
    private static TbtNavigationFragment guidance(NavigationActivity activity)
    {
        return (TbtNavigationFragment) activity.getFragmentHelper().findFragment(TbtNavigationFragment.class.getSimpleName());
    }

    /** Where guidance's location marker stands on the map. */
    private static LngLat marker(NavigationActivity activity)
    {
        // Reads the point of the shape whose id the guidance navigator reports as its marker, so
        // this needs guidance to be open.
        return activity.getMapController().getShape(guidance(activity).getNavigator().getMarkerId()).getPoint();
    }

    private static List<String> spoken()
    {
        // Reads only the most recently created TextToSpeech, so text spoken by an earlier instance
        // is not included.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    private static Notification notification(Context context)
    {
        // Takes the first notification posted, or null when there is none. The exit test uses the
        // null to check that the notification was removed.
        List<Notification> all = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.isEmpty() ? null : all.get(0);
    }

    @Test public void guidanceFollowsTheRouteSpeaksAndNotifies() throws Exception
    {
        NavigationActivity activity = navigate();
        // Drives north to the first turn, then 0.003° east past it (about 285 m at drive's scale),
        // so the last fix lies on the second leg.
        drive(START, FIRST_TURN, new double[]{74.303, 31.504});

        ViewPager slider = activity.findViewById(R.id.vp_navigation_slider);
        // Past the first turn the slider is expected on page 2.
        assertEquals(2, slider.getCurrentItem());
        LngLat marker = marker(activity);
        // A tolerance of 1e-4° of longitude is about 9.5 m at drive's scale.
        assertEquals(74.303, marker.longitude, 1e-4);
        // While the marker is locked, the camera centre must match the marker exactly.
        assertEquals(marker, activity.getMapController().getPosition());
        // The whole spoken list is passed as the failure message, so a miss shows what was
        // actually said.
        assertTrue(spoken().toString(), spoken().stream().anyMatch(text -> text.endsWith("turn right")));
        assertEquals("Mall Road", ((TextView) activity.findViewById(R.id.tv_navigation_selected_road_name)).getText().toString());
        // The notification title is expected to end with the instruction after the one just taken.
        String text = notification(activity).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        assertTrue(text, text.endsWith("Turn left on Zafar Ali Road"));
    }

    @Test public void aMapGestureUnlocksTheMarkerAndTheLockButtonRelocksIt() throws Exception
    {
        NavigationActivity activity = navigate();
        // One fix on the first leg at 31.501, before any gesture.
        drive(START, new double[]{74.3, 31.501});
        assertTrue(MapViewUtils.markerLocked);

        // A drag of 50 px on each axis inside the map view: down at (100, 200), four moves, then
        // up at (150, 250).
        touch(activity, 100, 200, 150, 250);
        assertFalse(MapViewUtils.markerLocked);
        // Past the next turn the camera stays where the drag left it.
        LngLat dragged = activity.getMapController().getPosition();
        // Continues from the last fix, around the first turn and onto the second leg.
        drive(new double[]{74.3, 31.501}, FIRST_TURN, new double[]{74.301, 31.504});
        // After the turn the camera stays where the drag left it.
        assertEquals(dragged, activity.getMapController().getPosition());

        // The lock button sets the flag back.
        activity.findViewById(R.id.fab_lock).performClick();
        assertTrue(MapViewUtils.markerLocked);
        // A single further fix is enough for the camera to rejoin the marker.
        drive(new double[]{74.302, 31.504});
        assertEquals(marker(activity), activity.getMapController().getPosition());
    }

    @Test public void offRoutePositionsRequestANewRoute() throws Exception
    {
        NavigationActivity activity = navigate();
        // Follows the route north to 31.502 first, so guidance is tracking before the jump.
        drive(START, new double[]{74.3, 31.502});
        // Jumps 0.0025° east of the north leg (about 237 m). The two corners are only about 47 m
        // apart, so drive gives one interpolated fix at 74.3025 and a final one at 74.303.
        drive(new double[]{74.3025, 31.502}, new double[]{74.303, 31.502});
        // Two seconds of looper time are given for the new route request and its answer.
        run(2000);

        assertTrue(spoken().toString(), spoken().contains(activity.getString(R.string.recalculating_route)));
        // The new route starts at the first position off the route, and guidance follows it.
        RouteStep rerouted = activity.getRouteController().getRoute().getSteps().get(activity.getRouteController().getRoute().getSelectedIndex());
        // The new route's first point is the first off-route fix, 74.3025, not the later one at
        // 74.303.
        assertEquals(74.3025, rerouted.getInstructions().get(0).getPoints().get(0).longitude, 1e-9);
        // The selected segment must hold the very instructions of the rerouted step, so guidance
        // follows the new route.
        assertEquals(rerouted.getInstructions(), activity.getRouteController().getSelectedSegment().getRouteSegments());
        ViewPager slider = activity.findViewById(R.id.vp_navigation_slider);
        // The slider has one page per instruction of the new route.
        assertEquals(rerouted.getInstructions().size(), slider.getAdapter().getCount());
        // The reroute's answer holds the one route, and no grey alternative is left on the map.
        assertEquals(1, activity.getRouteController().getRoute().getSteps().size());
        assertTrue(activity.getMapController().addDataLayer("nonselectedRoute").getFeatures().isEmpty());
        // The turn points that the announcements measure to are the rerouted step's.
        List<Location> turns = activity.getRouteController().getTurnLocations();
        // One turn location is expected per instruction, and each one is the last point of that
        // instruction's line.
        assertEquals(rerouted.getInstructions().size(), turns.size());
        for (int i = 0; i < turns.size(); i++) {
            List<LngLat> points = rerouted.getInstructions().get(i).getPoints();
            assertEquals(points.get(points.size() - 1).longitude, turns.get(i).getLongitude(), 1e-9);
            assertEquals(points.get(points.size() - 1).latitude, turns.get(i).getLatitude(), 1e-9);
        }
    }

    @Test public void reachingTheDestinationShowsTheArrivalDialog() throws Exception
    {
        NavigationActivity activity = navigate();
        // Drives every leg to END, the destination given in FROM_TO.
        drive(START, FIRST_TURN, SECOND_TURN, END);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.you_have_reached_your_destination), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(spoken().contains(activity.getString(R.string.you_have_reached_your_destination)));
        // The notification text is the destination name, the second entry of the addresses extra
        // that launch sets.
        assertEquals("Jail Road Hospital", notification(activity).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Pressing OK on the arrival dialog is expected to finish the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        assertTrue(activity.isFinishing());
    }

    @Test public void theNotificationsExitStopsGuidanceAndFinishes() throws Exception
    {
        NavigationActivity activity = navigate();
        drive(START, new double[]{74.3, 31.501});

        // Fires the notification's first action directly through its PendingIntent, as a tap on it
        // would.
        notification(activity).actions[0].actionIntent.send();
        run(100);

        assertTrue(activity.isFinishing());
        // Once guidance stops, no notification may remain.
        assertNull(notification(activity));
    }

    @Test public void theBackKeyReturnsToTheOverviewAndTheCloseMenuFinishes() throws Exception
    {
        NavigationActivity activity = navigate();
        // Back only closes guidance: the fragment is gone but the activity stays open.
        activity.onBackPressed();
        run(100);
        assertNull(activity.getFragmentHelper().findFragment(TbtNavigationFragment.class.getSimpleName()));
        assertFalse(activity.isFinishing());

        // Navigate can be pressed again after back, and guidance reopens.
        activity.findViewById(R.id.fabNavigate).performClick();
        run(500);
        TbtNavigationFragment guidance = guidance(activity);
        ((Toolbar) guidance.requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.mi_main_routing_close, 0);
        // The close menu item finishes the activity outright, with no looper run needed before the
        // check.
        assertTrue(activity.isFinishing());
    }

    @Test public void theBackArrowReturnsToTheOverview() throws Exception
    {
        NavigationActivity activity = navigate();
        // The activity's own app bar is hidden while guidance is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.appbar).getVisibility());
        TbtNavigationFragment guidance = guidance(activity);
        Toolbar toolbar = guidance.requireView().findViewById(R.id.toolbar);

        // The toolbar exposes its navigation button only as a child view, so the loop clicks every
        // ImageButton among the children. Any other ImageButton added to the toolbar would be
        // clicked as well.
        for (int i = 0; i < toolbar.getChildCount(); i++)
        {
            if (toolbar.getChildAt(i) instanceof ImageButton)
            {
                toolbar.getChildAt(i).performClick();
            }
        }
        run(100);

        assertNull(activity.getFragmentHelper().findFragment(TbtNavigationFragment.class.getSimpleName()));
        // Returning to the overview shows the app bar again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appbar).getVisibility());
    }
}
