/*
 * Checks the route overview shown after launch: its labels and turn list, the selected and grey
 * route layers, and the camera fit. It also covers the error dialog for a route that is not found,
 * selecting a grey route by a tap, the current-location marker, and the traffic switch. Each test
 * launches NavigationActivity through NavigationTestSupport.launch, which starts the local server
 * and runs the looper for three seconds. Each test then reads the map through MapController's
 * named data layers and shapes.
 */
package com.zenvinex.ui;

import static com.zenvinex.ui.NavigationTestSupport.FROM_TO;
import static com.zenvinex.ui.NavigationTestSupport.launch;
import static com.zenvinex.ui.NavigationTestSupport.run;
import static com.zenvinex.ui.NavigationTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvino.LngLat;
import com.telvino.MapController;
import com.telvino.MapData;
import com.telvino.R;
import com.telvino.Shape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Launch and overview, route not found, choosing an alternative, the traffic switch. */
@RunWith(RobolectricTestRunner.class)
public class RouteOverviewTest
{
    /**
     * Text of a TextView in the activity, found by its id.
     */
    private static String text(NavigationActivity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test public void launchShowsTheOverviewOfTheRoutes() throws Exception
    {
        NavigationActivity activity = launch(FROM_TO);

        assertEquals("Canal View Park", text(activity, R.id.tv_from_txt));
        assertEquals("Jail Road Hospital", text(activity, R.id.tv_to_txt));
        // The three legs add up to about 2.0 km, which matches this label.
        assertEquals("2.0 km", text(activity, R.id.tv_overview_route_distance));
        assertEquals("3 min", text(activity, R.id.tv_overview_drawer_time));
        assertEquals("via Mall Road", text(activity, R.id.tv_route_overview_road_name));
        RecyclerView turns = activity.findViewById(R.id.rvTurns);
        // The turn list is expected to hold 5 rows for this route.
        assertEquals(5, turns.getAdapter().getItemCount());
        MapController map = activity.getMapController();
        assertEquals(1, map.addDataLayer("selectedRoute").getFeatures().size());
        // The two features in the grey layer are the alternatives; the selected route is drawn in
        // its own layer.
        assertEquals(2, map.addDataLayer("nonselectedRoute").getFeatures().size());
        // The camera is fitted to the routes: all of them in view, filling most of its width or height.
        View view = activity.findViewById(R.id.mapView);
        // The bounds start inverted (left and top at the view size, right and bottom at zero), so
        // the first projected point sets all four of them.
        float left = view.getWidth(), top = view.getHeight(), right = 0, bottom = 0;
        // Only the grey routes are measured for the fit.
        for (MapData.Feature route : map.addDataLayer("nonselectedRoute").getFeatures())
        {
            for (LngLat point : route.points)
            {
                PointF screen = map.lngLatToScreenPosition(point);
                left = Math.min(left, screen.x);
                top = Math.min(top, screen.y);
                right = Math.max(right, screen.x);
                bottom = Math.max(bottom, screen.y);
            }
        }
        // Every measured point must land inside the map view.
        assertTrue(left >= 0 && top >= 0 && right <= view.getWidth() && bottom <= view.getHeight());
        // The larger of the width and height fractions must exceed 0.6. For example, routes
        // spanning 700 px of a 1000 px wide view give 0.7 and pass, even if they fill only half
        // the height.
        assertTrue(Math.max((right - left) / view.getWidth(), (bottom - top) / view.getHeight()) > 0.6f);
    }

    @Test public void anErrorAnswerShowsRouteNotFoundAndOkCloses() throws Exception
    {
        // Coordinates far from the corners of FROM_TO, which the test expects to produce an error
        // answer.
        NavigationActivity activity = launch("10.0,10.0;10.1,10.1");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.str_unable_to_find_route_for_destination), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // OK on the route-not-found dialog finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        assertTrue(activity.isFinishing());
    }

    @Test public void aTapOnAGreyRouteSelectsIt() throws Exception
    {
        NavigationActivity activity = launch(FROM_TO);
        MapController map = activity.getMapController();
        // The points of the route drawn as selected before the tap.
        List<LngLat> first = map.addDataLayer("selectedRoute").getFeatures().get(0).points;
        MapData.Feature other = null;
        for (MapData.Feature feature : map.addDataLayer("nonselectedRoute").getFeatures())
        {
            // The routeIndex property is compared as the string "1".
            if (feature.properties.get("routeIndex").equals("1"))
            {
                other = feature;
            }
        }
        assertNotNull(other);
        // The first point of the alternative that the selected route does not pass: its south
        // side, which the app bar at the top does not cover.
        LngLat onlyOnOther = null;
        // The points are compared by LngLat equality, so a point shared with the selected route is
        // skipped even if it is a separate object.
        for (LngLat point : other.points)
        {
            // The null check keeps the first such point and ignores any later ones.
            if (onlyOnOther == null && !first.contains(point))
            {
                onlyOnOther = point;
            }
        }
        PointF screen = map.lngLatToScreenPosition(onlyOnOther);

        // With the same start and end, touch sends no move events, only a down and an up 100 ms
        // apart, which makes a tap.
        touch(activity, screen.x, screen.y, screen.x, screen.y);
        run(500);

        assertEquals(1, activity.getRouteController().getRoute().getSelectedIndex());
        // After the tap, the selected layer draws the alternative's exact points.
        assertEquals(other.points, map.addDataLayer("selectedRoute").getFeatures().get(0).points);
    }

    @Test public void theOverviewMarksTheCurrentLocation() throws Exception
    {
        NavigationActivity activity = launch(FROM_TO);

        // Two fixes several seconds of looper time apart. The marker must show the second fix, not
        // the first.
        NavigationTestSupport.fix(74.304, 31.501);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        NavigationTestSupport.fix(74.305, 31.502);

        Shape marker = null;
        for (Shape shape : activity.getMapController().getShapes())
        {
            // The last shape whose styling names the current-location marker is kept. If none is
            // found, marker stays null and the check fails.
            if (shape.getStyling().contains("currentLocationMarker"))
            {
                marker = shape;
            }
        }
        assertEquals(new LngLat(74.305, 31.502), marker.getPoint());
    }

    @Test public void theTrafficSwitchReloadsTheSceneWithTraffic() throws Exception
    {
        NavigationActivity activity = launch(FROM_TO);
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);

        // Opens the overflow menu. The traffic switch lives in the popup window it shows, not in
        // the toolbar.
        toolbar.getMenu().performIdentifierAction(R.id.mi_overview_more, 0);
        SwitchCompat traffic = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menuitem_switch);
        traffic.performClick();

        // The scene records the traffic state as the string "true", and adds a liveTraffic source
        // of type MVT.
        assertEquals("true", activity.getMapController().getScene().getJSONObject("global").getString("trafficStatus"));
        assertEquals("MVT", activity.getMapController().getScene().getJSONObject("sources").getJSONObject("liveTraffic").getString("type"));
        assertTrue(activity.isTrafficOn());
    }
}
