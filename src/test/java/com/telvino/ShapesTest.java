/*
 * Runs a real MapView inside a Robolectric activity to test the SDK's shapes. Before each test the
 * map loads asynchronously, the main looper is idled so the controller is delivered, and the
 * camera is set on HERE with a pick radius of 20; after each test the view is destroyed. The tests
 * cover markers with info windows, polygon and circle changes, picking by tap, a style JSON turned
 * into scene updates, and the my-location layer's single marker.
 */
package com.telvino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.location.Location;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The SDK's shapes, picking, scene updates and my-location layer on the map. */
@RunWith(RobolectricTestRunner.class)
public class ShapesTest
{
    private static final LngLat HERE = new LngLat(74.3, 31.5), THERE = new LngLat(74.301, 31.501);

    private MapView mapView;
    private MapController map;

    @Before public void loadMap()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mapView = new MapView(activity);
        activity.setContentView(mapView);
        mapView.loadMapAsync(controller -> map = controller);
        // Idling runs the loadMapAsync callback; without it map would still be null on the next
        // line.
        shadowOf(Looper.getMainLooper()).idle();
        map.setLngLatZoom(HERE, 16, 0);
        map.setPickRadius(20);
    }

    @After public void destroyMap()
    {
        mapView.onDestroy();
    }

    @Test public void aMarkerWithAnIconAndInfoWindowIsAddedMovedAndRemoved()
    {
        Marker marker = map.addMarker(new MarkerOptions().position(HERE).icon(IconFactory.fromResource(R.drawable.ic_place_red)).title("Park").description("Open"));
        marker.showInfoWindow();
        // The info window is its own shape, which must follow the marker's position and be removed
        // along with it.
        Shape window = marker.infoWindow.shape;
        assertNotNull(marker.shape.getBitmap());
        assertNotNull(window.getBitmap());
        assertEquals(HERE, window.getPoint());

        marker.setPosition(THERE);
        assertEquals(THERE, marker.shape.getPoint());
        assertEquals(THERE, window.getPoint());

        marker.remove();
        assertFalse(map.getShapes().contains(marker.shape));
        assertFalse(map.getShapes().contains(window));
    }

    @Test public void aPolygonOutlineAndACircleKeepTheirStyleAfterAChange()
    {
        ShapesHelper shapes = ShapesHelper.Instance(mapView);
        // After setPoints the outline colour must be unchanged and the shape must still carry the
        // polygons styling.
        Polygon polygon = shapes.addPolygon(new PolygonOptions().add(HERE, THERE, new LngLat(74.3, 31.501)).fillColor(Color.RED).outlineColor(Color.BLUE).outlineWidth(3), ShapesHelper.SHAPE_POLYGON);
        polygon.setPoints(Arrays.asList(HERE, THERE, new LngLat(74.302, 31.5)));
        assertEquals(Color.BLUE, polygon.getOutlineColor());
        assertTrue(polygon.shape.getStyling().contains("polygons"));

        // Fill, outline and order set at creation must all survive a later change of radius and
        // centre.
        Circle circle = shapes.addCircle(new CircleOptions().center(HERE).radius(100).fillColor(Color.GREEN).outlineColor(Color.BLACK).order(7));
        circle.setRadius(200);
        circle.setCenter(THERE);

        assertEquals(Color.GREEN, circle.getFillColor());
        assertEquals(Color.BLACK, circle.getOutlineColor());
        assertEquals(7, circle.getOrder());
        assertSame(circle, shapes.circleById(circle.getId()));
        shapes.removeCircle(circle);
        assertNull(shapes.circleById(circle.getId()));
    }

    @Test public void pickingReturnsTheShapeUnderTheTap()
    {
        Marker marker = map.addMarker(new MarkerOptions().position(THERE).icon(IconFactory.defaultMarker()).title("Stop"));
        ShapePickResult[] picked = new ShapePickResult[1];
        map.setShapePickListener((result, x, y) -> picked[0] = result);
        PointF at = map.lngLatToScreenPosition(THERE);

        // A tap 5 px to the right of the marker still picks it, since the pick radius is 20.
        map.pickShape(at.x + 5, at.y);
        // Idled so that a listener call posted to the main looper has run before picked is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(marker, ShapesHelper.Instance(mapView).markerById(picked[0].getShape().getShapeId()));
    }

    @Test public void aStyleJsonBecomesSceneUpdates()
    {
        // A style entry that hides buildings must give at least one update, and after loading,
        // that update's value must appear as the scene's global buildingStatus.
        List<SceneUpdate> updates = new SceneUpdatesHelper().getSceneUpdatesForMapStyle("[{\"featureType\":\"map.buildings\",\"styler\":{\"visible\":\"false\"}}]");

        map.loadSceneFileAsync(MapView.SCENE_FILE, updates);

        assertFalse(updates.isEmpty());
        assertEquals(updates.get(0).getValue(), map.getScene().optJSONObject("global").optString("buildingStatus"));
        // Text that is not JSON gives null, not an empty list.
        assertNull(new SceneUpdatesHelper().getSceneUpdatesForMapStyle("not json"));
    }

    @Test public void theMyLocationMarkerFollowsAndStaysRemoved()
    {
        MyLocationLayer layer = MyLocationLayer.getInstance(mapView);
        layer.updateLayer(location(HERE));
        layer.updateLayer(location(THERE));
        // Two updates leave a single shape at the latest position, so the layer moves its marker
        // instead of adding a second one.
        assertEquals(1, map.getShapes().size());
        assertEquals(THERE, map.getShapes().get(0).getPoint());

        // After removeMyLocationMarker, later updates on the same layer draw nothing.
        MyLocationLayer.removeMyLocationMarker();
        layer.updateLayer(location(HERE));
        assertTrue(map.getShapes().isEmpty());

        // After the view is destroyed, getInstance gives a layer that draws again, so the earlier
        // removal no longer applies.
        mapView.onDestroy();
        MyLocationLayer.getInstance(mapView).updateLayer(location(HERE));
        assertEquals(1, map.getShapes().size());
    }

    /**
     * Builds a Location that carries only the longitude and latitude of the given LngLat.
     */
    private static Location location(LngLat at)
    {
        Location location = new Location("gps");
        location.setLongitude(at.longitude);
        location.setLatitude(at.latitude);
        return location;
    }
}
