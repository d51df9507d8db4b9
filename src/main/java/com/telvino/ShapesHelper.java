/*
 * Keeps one registry per kind of map shape (markers, info windows, polylines, polygons, polygon
 * outlines and circles), each keyed by the id of the Shape the map controller hands out, and
 * builds the style strings the controller applies to those shapes. Each add method asks the
 * controller for a new Shape, tags it with one of the SHAPE_ type codes, wraps it and registers
 * it. The matching remove methods detach the shape from the controller and drop it from its
 * registry. Info windows are drawn into bitmaps, either from views a custom listener supplies or
 * from a default layout. When no listener is set and the default layout has no text, the marker is
 * queued until setCustomInfoWindow retries it. Circles are drawn as polygons whose ring is
 * computed around the center in projected meter space.
 */
package com.telvino;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvino.geometry.PolygonGeom;
import com.telvino.geometry.PolylineGeom;
import com.telvino.sdk.model.IconSize;
import com.telvino.sdk.model.PointD;
import com.telvino.sdk.utils.CommonUtils;
import app.navigation.map.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only one instance exists at a time; it is created by Instance and dropped by destroyInstance,
 * and all of its state is tied to the first MapView it was given.
 */
class ShapesHelper {
    /**
     * Type codes stored on each Shape through setType; removePolyline and updatePolylineStyle read
     * the code back to tell outlines from plain polylines.
     */
    static final int SHAPE_MARKER = 0;
    static final int SHAPE_POLYLINE = 1;
    static final int SHAPE_POLYGON = 2;
    static final int SHAPE_POLYGON_OUTLINE = 3;
    static final int SHAPE_CIRCLE = 4;
    static final int SHAPE_INFO_WINDOW = 5;

    /**
     * Shared instance; once set, later calls to Instance ignore their MapView argument until
     * destroyInstance clears this field.
     */
    private static ShapesHelper instance;
    private MapView mapView;
    /**
     * Keyed by the controller's shape id, which is also how the byId lookups find a marker again.
     */
    private Map<Long, Marker> markers = new HashMap<>();
    private Map<Long, InfoWindow> infoWindows = new HashMap<>();
    private Map<Long, Polyline> polyLines = new HashMap<>();
    private Map<Long, Polygon> polygons = new HashMap<>();
    /**
     * Held apart from polyLines so that getAllPolyLines and removeAllPolyLines never return or
     * remove polygon outlines.
     */
    private Map<Long, Polyline> polygonOutlines = new HashMap<>();
    /**
     * Keyed by the id of each circle's backing polygon, not by a circle id; updateCircle moves the
     * entry when it replaces that polygon.
     */
    private Map<Long, Circle> circles = new HashMap<>();

    /**
     * When null, info windows use the default title and description layout; when set, its views
     * take priority (see getInfoWindowView).
     */
    MapController.CustomInfoWindow customInfoWindowListener;
    /**
     * Info windows currently on the map; setCurrentVisibleInfoWindow appends without a duplicate
     * check, and hideCurrentVisibleInfoWindows empties the list.
     */
    ArrayList<InfoWindow> currentVisibleInfoWindows = new ArrayList<>();
    /**
     * Markers whose default info window had no text while no listener was set; setCustomInfoWindow
     * tries them again.
     */
    ArrayList<Marker> infoWindowsToBeShown = new ArrayList<>();

    private ShapesHelper(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * The mapView argument matters only on the first call after creation or after destroyInstance.
     */
    static ShapesHelper Instance(MapView mapView) {
        if (instance == null) {
            instance = new ShapesHelper(mapView);
        }
        return instance;
    }

    /**
     * Measuring with UNSPECIFIED on both axes lets the view take its natural size, and laying it
     * out at the origin makes getWidth and getHeight equal that size, which createBitmap needs. A
     * view that measures to zero width or height makes createBitmap throw. The background, or
     * plain white when there is none, is painted before the view itself.
     */
    private Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap viewBitmap =
                Bitmap.createBitmap(
                        view.getWidth(),
                        view.getHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);

        return viewBitmap;
    }

    /***
     * Create bitmap containing custom info window
     * @param view custom InfoWindow to be displayed.
     * @return Bitmap image of InfoWindow passed.
     */
    private Bitmap createInfoWindowBitmap(View view) {
        return convertViewToBitmap(view);
    }

    /**
     * Unlike createInfoWindowBitmap, which draws the listener's view exactly as given, this wraps
     * the content in the standard framed root so it gets the shared background and padding.
     */
    private Bitmap createInfoWindowContentBitmap(View view) {
        RelativeLayout infoWindowRootView = getInfoWindowRootView();
        infoWindowRootView.addView(view);
        return convertViewToBitmap(infoWindowRootView);
    }

    static void destroyInstance() {
        instance = null;
    }

    /**
     * Converts the center to projected meters, steps the angle from 0 by 2π/80 and converts each
     * point on the ring back to LngLat. The radius is added directly to projected coordinates, so
     * it uses the units lngLatToMeters returns. At angle π/2, for example, x equals the center x
     * and y equals the center y plus the radius. The angle is accumulated in floating point, so
     * whether a final point at exactly 2π is included depends on rounding.
     */
    private ArrayList<LngLat> getCirclePoints(LngLat center, double radius) {
        ArrayList<LngLat> points = new ArrayList<>();
        PointD meterPoint = mapView.getMapController().lngLatToMeters(center);
        double angularDiff = (2 * Math.PI) / 80;

        for (double i = 0; i <= (2 * Math.PI); i += angularDiff) {
            double x = meterPoint.x + (radius) * Math.cos(i);
            double y = meterPoint.y + (radius) * Math.sin(i);
            points.add(mapView.getMapController().metersToLngLat(new PointD(x, y)));
        }
        return points;
    }

    /**
     * A new layout is built on every call, so added child views never end up in a parent that is
     * already in use. The padding dimensions are applied in the order left, top, right, bottom.
     */
    private RelativeLayout getInfoWindowRootView() {
        RelativeLayout layout = new RelativeLayout(CommonUtils.unwrap(mapView.getContext()));
        layout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        layout.setBackgroundResource(R.drawable.info_window_icon);
        layout.setPadding(
                (int) CommonUtils.unwrap(mapView.getContext()).getResources().getDimension(R.dimen.dp_15),
                (int) CommonUtils.unwrap(mapView.getContext()).getResources().getDimension(R.dimen.dp_5),
                (int) CommonUtils.unwrap(mapView.getContext()).getResources().getDimension(R.dimen.dp_15),
                (int) CommonUtils.unwrap(mapView.getContext()).getResources().getDimension(R.dimen.dp_15)
        );
        return layout;
    }

    /**
     * Returns 90% of the screen width, with the 10% cut truncated to an int; a 1085 px screen
     * gives 1085 - 108 = 977.
     */
    private int getInfoWindowTextViewMaxWidth() {
        int screenWidth = CommonUtils.getScreenDimensions(CommonUtils.unwrap(mapView.getContext())).widthPixels;
        return screenWidth - ((int) (screenWidth * 0.10));
    }

    /**
     * With no listener, the default bitmap is used; when that is null, the marker is queued in
     * infoWindowsToBeShown. With a listener, a full window view from onInfoWindow comes first,
     * then a content view that gets framed, then the default bitmap. A null from that last
     * fallback is returned without queuing the marker.
     */
    private Bitmap getInfoWindowView(Marker marker) {
        Bitmap bitmap = null;
        if (customInfoWindowListener == null) {
            bitmap = createDefaultInfoWindowBitmap(marker);
            if (bitmap == null) {
                setInfoWindowsToBeShown(marker);
            }
        } else {
            View view = customInfoWindowListener.onInfoWindow(marker);
            if (view != null) {
                bitmap = createInfoWindowBitmap(view);
            } else {
                View contentView = customInfoWindowListener.onInfoWindowContent(marker);
                if (contentView != null) {
                    bitmap = createInfoWindowContentBitmap(contentView);
                } else {
                    bitmap = createDefaultInfoWindowBitmap(marker);
                }
            }
        }
        return bitmap;
    }

    /**
     * The Circle constructor must leave circlePolygon set, because that polygon's id is the
     * registry key.
     */
    Circle addCircle(CircleOptions circleOptions) {
        Circle circle = new Circle(this, circleOptions);
        circles.put(circle.circlePolygon.getId(), circle);
        return circle;
    }

    /***
     * Add an InfoWindow to the Map
     *
     * @param marker the marker the InfoWindow belongs to.
     * @param icon the image to be used as the icon.
     * @return the added InfoWindow.
     */
    InfoWindow addInfoWindow(Marker marker, Bitmap icon) {
        // Places the bitmap above the marker by offsetting it upward by half the sum of the marker
        // icon height and the bitmap height. For example, a 40 px icon and a 60 px bitmap give
        // -(100)/2 = -50. The marker icon must already have a size, or getSize().height fails. Any
        // extra offset the marker carries is applied after that, and the fixed order of 5000 is
        // set before the window is registered.
        Shape shape = mapView.getMapController().addShape();
        shape.setType(SHAPE_INFO_WINDOW);

        InfoWindow infoWindow = new InfoWindow(this, shape, marker);
        infoWindow.setPosition(marker.getPosition());
        infoWindow.setIcon(icon);
        infoWindow.setOffset(new Point(0,
                -(marker.getIcon().getSize().height + icon.getHeight()) / 2));

        if (marker.getInfoWindowOffset() != null)
            infoWindow.updateOffset(marker.getInfoWindowOffset());

        infoWindow.setOrder(5000);

        infoWindows.put(shape.getShapeId(), infoWindow);

        return infoWindow;
    }

    /**
     * The caller chooses the type code, so the same path can create shapes of types other than
     * SHAPE_MARKER.
     */
    Marker addMarker(MarkerOptions markerOptions, int shapeType) {
        Shape bitMapShape = mapView.getMapController().addShape();
        bitMapShape.setType(shapeType);
        Marker marker = new Marker(this, bitMapShape, markerOptions);
        markers.put(bitMapShape.getShapeId(), marker);

        return marker;
    }

    /***
     * Add a PolygonGeom to the Map
     * @return the added polygon
     */
    Polygon addPolygon(PolygonOptions options, int type) {
        // At least three points are required. Polygons created for circles are not put in the
        // polygons registry, because the circles map tracks them. As a result, polygonById,
        // getAllPolygons and removeAllPolygons never see them.
        if (options.getPoints().size() > 2) {
            Shape shape = mapView.getMapController().addShape();
            shape.setType(type);

            Polygon polygon = new Polygon(this, shape, options);

            if (type != SHAPE_CIRCLE) {
                polygons.put(shape.getShapeId(), polygon);
            }

            return polygon;
        } else {
            if (type == SHAPE_CIRCLE) {
                throw new IllegalArgumentException("Invalid params - unable to draw circle.");
            } else {
                throw new IllegalArgumentException("Invalid params - must set more than two points to draw polygon.");
            }
        }
    }

    /***
     * Add the outline of a polygon to the Map as a PolylineGeom
     * @return the outline polyline
     */
    Polyline addPolygonOutline(Polygon polygon, PolygonOptions polygonOptions) {
        // Any earlier outline is removed first. If the first and last points differ, the ring is
        // closed by appending the first point to the list getPoints returned. For example, A,B,C
        // becomes A,B,C,A, while A,B,C,A stays as it is. The outline's properties are set to the
        // polygon id, which links it back to its polygon.
        if (polygonOptions.getPoints().size() > 2) {
            if (polygon.outline != null) {
                polygon.outline.remove();
            }

            List<LngLat> polygonLngLats = polygonOptions.getPoints();

            //Push first point as last point to draw line between first and last point,
            if (polygonLngLats.get(0).longitude != polygonLngLats.get(polygonLngLats.size() - 1).longitude
                    || polygonLngLats.get(0).latitude != polygonLngLats.get(polygonLngLats.size() - 1).latitude)
                polygonLngLats.add(polygonLngLats.get(0));

            PolylineOptions polylineOptions = new PolylineOptions()
                    .addAll(polygonLngLats).color(polygonOptions.getOutlineColor())
                    .clickable(true)
                    .width(polygonOptions.getOutlineWidth());

            // Type SHAPE_POLYGON_OUTLINE routes the polyline into polygonOutlines and selects
            // outline ordering and round caps in updatePolylineStyle.
            Polyline polyline = addPolyline(polylineOptions, SHAPE_POLYGON_OUTLINE);
            polyline.setProperties(polygon.getId());
            return polyline;
        } else {
            throw new IllegalArgumentException("Invalid params - must set more than two points to draw polygon.");
        }
    }

    /***
     * Add an PolylineGeom to the Map
     * @return the added polyline
     */
    Polyline addPolyline(PolylineOptions options, int type) {
        // The type code decides the registry: outlines go to polygonOutlines and everything else
        // goes to polyLines.
        Shape shape = mapView.getMapController().addShape();
        shape.setType(type);

        Polyline polyline = new Polyline(this, shape, options);
        if (type == SHAPE_POLYGON_OUTLINE)
            polygonOutlines.put(shape.getShapeId(), polyline);
        else
            polyLines.put(shape.getShapeId(), polyline);
        return polyline;
    }

    Circle circleById(long id) {
        return circles.get(id);
    }

    /**
     * Empties the marker, polyline, polygon and circle registries, then removes every shape from
     * the controller in one call instead of one by one.
     */
    void clearMap() {
        markers.clear();
        polyLines.clear();
        polygons.clear();
        circles.clear();

        mapView.getMapController().removeAllShapes();
    }

    /**
     * Returns null when neither the title nor the description has text, which lets
     * getInfoWindowView queue the marker. Each text field gets the 90%-of-screen width cap and its
     * text only when it has text, although both are made visible either way.
     */
    Bitmap createDefaultInfoWindowBitmap(final Marker marker) {
        //Only display Info Window if either title or description is valid.
        if (StringUtils.hasText(marker.getTitle()) || StringUtils.hasText(marker.getDescription())) {
            RelativeLayout infoWindowView = getInfoWindowRootView();
            LayoutInflater layoutInflater =
                    (LayoutInflater) CommonUtils.unwrap(mapView.getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customInfoView = layoutInflater.inflate(
                    R.layout.layout_info_window,
                    null);

            int maxWidth = getInfoWindowTextViewMaxWidth();

            TextView tvTitle = customInfoView.findViewById(R.id.tv_title);
            boolean isValidTitle = StringUtils.hasText(marker.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
            if (isValidTitle) {
                tvTitle.setMaxWidth(maxWidth);
                tvTitle.setText(marker.getTitle());
            }

            TextView tvDescription = customInfoView.findViewById(R.id.tv_description);
            boolean isValidDesc = StringUtils.hasText(marker.getDescription());
            tvDescription.setVisibility(View.VISIBLE);
            if (isValidDesc) {
                tvDescription.setMaxWidth(maxWidth);
                tvDescription.setText(marker.getDescription());
            }

            infoWindowView.addView(customInfoView);
            return convertViewToBitmap(infoWindowView);

        } else {
            return null;
        }
    }

    /**
     * Returns a fresh list, so callers may change it without touching the registry; the order
     * follows HashMap iteration, not insertion.
     */
    ArrayList<Circle> getAllCircles() {
        ArrayList<Circle> allCircles = new ArrayList<>();

        if (circles == null) {
            return allCircles;
        }

        for (Map.Entry<Long, Circle> entry : circles.entrySet()) {
            allCircles.add(entry.getValue());
        }

        return allCircles;
    }

    /**
     * Fresh snapshot of the registered markers, in HashMap order.
     */
    ArrayList<Marker> getAllMarkers() {
        ArrayList<Marker> allMarkers = new ArrayList<>();


        if (markers == null) {
            return allMarkers;
        }

        for (Map.Entry<Long, Marker> entry : markers.entrySet()) {
            allMarkers.add(entry.getValue());
        }

        return allMarkers;
    }

    /**
     * Fresh snapshot of plain polylines only; polygon outlines live in their own map.
     */
    ArrayList<Polyline> getAllPolyLines() {
        ArrayList<Polyline> allPolylines = new ArrayList<>();


        if (polyLines == null) {
            return allPolylines;
        }

        for (Map.Entry<Long, Polyline> entry : polyLines.entrySet()) {
            allPolylines.add(entry.getValue());
        }

        return allPolylines;
    }

    /**
     * Fresh snapshot of registered polygons; polygons backing circles are not included.
     */
    ArrayList<Polygon> getAllPolygons() {
        ArrayList<Polygon> allPolygons = new ArrayList<>();

        if (polygons == null) {
            return allPolygons;
        }

        for (Map.Entry<Long, Polygon> entry : polygons.entrySet()) {
            allPolygons.add(entry.getValue());
        }

        return allPolygons;
    }

    /**
     * Walks a copy, so any change to currentVisibleInfoWindows made during setVisible cannot shift
     * the index loop. The list itself is emptied afterwards.
     */
    void hideCurrentVisibleInfoWindows() {
        if (currentVisibleInfoWindows != null && !currentVisibleInfoWindows.isEmpty()) {
            ArrayList<InfoWindow> visibleInfoWindow = new ArrayList<InfoWindow>();
            visibleInfoWindow.addAll(currentVisibleInfoWindows);
            for (int i = 0; i < visibleInfoWindow.size(); i++) {
                visibleInfoWindow.get(i).setVisible(false);
            }
            currentVisibleInfoWindows.clear();
        }
    }

    InfoWindow infoWindowById(long id) {
        return infoWindows.get(id);
    }

    Marker markerById(long id) {
        return markers.get(id);
    }

    Polygon polygonById(long id) {
        return polygons.get(id);
    }

    Polyline polygonOutlineById(long id) {
        return polygonOutlines.get(id);
    }

    Polyline polylineById(long id) {
        return polyLines.get(id);
    }

    /**
     * Detaches each circle's polygon shape and its outline directly, then empties the registry.
     * Every circle polygon must have a non-null outline.
     */
    void removeAllCircles() {
        if (circles == null) {
            return;
        }

        for (Map.Entry<Long, Circle> entry : circles.entrySet()) {
            Circle circle = entry.getValue();
            mapView.getMapController().removeShape(circle.circlePolygon.shape);
            circle.circlePolygon.outline.remove();
        }

        circles.clear();
    }

    /**
     * A marker's info window is removed before the marker's own shape is detached.
     */
    void removeAllMarkers() {
        if (markers == null) {
            return;
        }

        for (Map.Entry<Long, Marker> entry : markers.entrySet()) {
            Marker marker = entry.getValue();

            if (marker.infoWindow != null)
                marker.infoWindow.remove();

            mapView.getMapController().removeShape(marker.shape);
        }

        markers.clear();
    }

    /**
     * Leaves polygon outlines on the map, since they are registered separately.
     */
    final void removeAllPolyLines() {
        if (polyLines == null) {
            return;
        }

        for (Map.Entry<Long, Polyline> entry : polyLines.entrySet()) {
            Polyline polyLine = entry.getValue();

            mapView.getMapController().removeShape(polyLine.shape);
        }

        polyLines.clear();
    }

    /**
     * Every registered polygon must have a non-null outline, because each outline is removed along
     * with its polygon.
     */
    void removeAllPolygons() {
        if (polygons == null) {
            return;
        }

        for (Map.Entry<Long, Polygon> entry : polygons.entrySet()) {
            Polygon polygon = entry.getValue();
            mapView.getMapController().removeShape(polygon.shape);
            polygon.outline.remove();
        }

        polygons.clear();
    }

    /**
     * The registry key is the id of the circle's current polygon, so this must run against the
     * polygon that updateCircle last registered.
     */
    void removeCircle(Circle circle) {
        mapView.getMapController().removeShape(circle.circlePolygon.shape);
        circle.circlePolygon.outline.remove();
        circles.remove(circle.circlePolygon.getId());
    }

    /**
     * ArrayList.remove drops only the first equal entry, so a window that was added twice keeps
     * one entry.
     */
    void removeCurrentVisibleInfoWindow(InfoWindow infoWindow) {
        if (infoWindow != null && currentVisibleInfoWindows.contains(infoWindow)) {
            currentVisibleInfoWindows.remove(infoWindow);
        }
    }

    /**
     * Detaches the shape, then removes the window from the visible list, removes its marker from
     * the pending queue, and finally unregisters the window by shape id.
     */
    void removeInfoWindow(InfoWindow infoWindow) {
        mapView.getMapController().removeShape(infoWindow.shape);
        removeCurrentVisibleInfoWindow(infoWindow);
        removeInfoWindowToBeShown(infoWindow.getMarker());
        infoWindows.remove(infoWindow.shape.getShapeId());
    }

    /**
     * Removes only the first queued entry for the marker.
     */
    void removeInfoWindowToBeShown(Marker marker) {
        if (marker != null && infoWindowsToBeShown.contains(marker)) {
            infoWindowsToBeShown.remove(marker);
        }
    }

    /**
     * Removes the marker's info window and any pending info window request before detaching the
     * marker's own shape and unregistering it.
     */
    void removeMarker(Marker marker) {
        if (marker.infoWindow != null)
            marker.infoWindow.remove();
        removeInfoWindowToBeShown(marker);

        mapView.getMapController().removeShape(marker.shape);
        markers.remove(marker.shape.getShapeId());
    }

    /**
     * The outline must be non-null; it is removed together with the polygon.
     */
    void removePolygon(Polygon polygon) {
        mapView.getMapController().removeShape(polygon.shape);
        polygon.outline.remove();
        polygons.remove(polygon.shape.getShapeId());
    }

    /**
     * The shape's type code decides which registry the polyline is removed from before the shape
     * is detached.
     */
    void removePolyline(Polyline polyline) {
        if (polyline.shape.getType() == SHAPE_POLYGON_OUTLINE) {
            polygonOutlines.remove(polyline.shape.getShapeId());
        } else {
            polyLines.remove(polyline.shape.getShapeId());
        }

        mapView.getMapController().removeShape(polyline.shape);
    }

    /**
     * Applies each option through the circle's setters, center and radius first, followed by
     * style, order, clickability and properties.
     */
    void setCircleOptions(Circle circle, CircleOptions circleOptions) {
        circle.setCenter(circleOptions.getCenter());
        circle.setRadius(circleOptions.getRadius());

        circle.setOutlineWidth(circleOptions.getOutlineWidth());
        circle.setOutlineColor(circleOptions.getOutlineColor());
        circle.setFillColor(circleOptions.getFillColor());

        circle.setOrder(circleOptions.getOrder());

        circle.setClickable(circleOptions.isClickable());
        circle.setProperties(circleOptions.getProperties());
    }

    /**
     * No duplicate check; showInfoWindow calls this each time it builds a window.
     */
    void setCurrentVisibleInfoWindow(InfoWindow infoWindow) {
        currentVisibleInfoWindows.add(infoWindow);
    }

    /**
     * Stores the listener first, so the retries below render through it. Queued markers are shown
     * again from a copy, because showInfoWindow removes each one from infoWindowsToBeShown.
     * Windows that are already visible are then rebuilt from a copy of their own list, so they
     * pick up the new listener.
     */
    final void setCustomInfoWindow(MapController.CustomInfoWindow customInfoWindow) {
        customInfoWindowListener = customInfoWindow;

        if (infoWindowsToBeShown != null && !infoWindowsToBeShown.isEmpty()) {
            ArrayList<Marker> showInfoWindowMarkers = new ArrayList<Marker>();
            showInfoWindowMarkers.addAll(infoWindowsToBeShown);
            for (int i = 0; i < showInfoWindowMarkers.size(); i++) {
                showInfoWindowMarkers.get(i).showInfoWindow();
            }
            showInfoWindowMarkers.clear();
        }

        if (currentVisibleInfoWindows != null && !currentVisibleInfoWindows.isEmpty()) {
            ArrayList<InfoWindow> visibleInfoWindow = new ArrayList<InfoWindow>();
            visibleInfoWindow.addAll(currentVisibleInfoWindows);
            for (int i = 0; i < visibleInfoWindow.size(); i++) {
                visibleInfoWindow.get(i).getMarker().showInfoWindow();
            }
        }
    }

    /**
     * Appends without a duplicate check, so one marker can be queued more than once.
     */
    void setInfoWindowsToBeShown(Marker marker) {
        infoWindowsToBeShown.add(marker);
    }

    /**
     * Title, description and rotation are written straight to fields, bypassing any setter logic.
     * The single updateMarkerStyle call at the end builds the style string from all of the new
     * values at once.
     */
    void setMarkerOptions(Marker marker, MarkerOptions markerOptions) {
        marker.setPosition(markerOptions.getPosition());
        marker.setIcon(markerOptions.getIcon());
        marker.setInfoWindowOffset(markerOptions.getInfoWindowOffset());
        marker.setVisible(markerOptions.isVisible());
        marker.setOrder(markerOptions.getOrder());
        marker.setProperties(markerOptions.getProperties());
        marker.setAnchor(markerOptions.getAnchor());
        marker.title = markerOptions.getTitle();
        marker.description = markerOptions.getDescription();
        marker.rotation = markerOptions.getRotation();
        marker.setFlat(markerOptions.isFlat());

        updateMarkerStyle(marker);
    }

    /**
     * Fill color and order are set as plain fields and then take effect through
     * updatePolygonStyle. That call passes polygon.outline, which must be non-null.
     */
    void setPolygonOptions(Polygon polygon, PolygonOptions polygonOptions) {
        polygon.setPoints(polygonOptions.getPoints());
        polygon.setClickable(polygonOptions.isClickable());
        polygon.setProperties(polygonOptions.getProperties());
        polygon.fillColor = polygonOptions.getFillColor();
        polygon.order = polygonOptions.getOrder();

        updatePolygonStyle(polygon, polygon.outline);
    }

    /**
     * Color, widths and order are plain field writes; updatePolylineStyle validates them and
     * builds the style string, and may throw when a width is 30 or more.
     */
    void setPolylineOptions(Polyline polyline, PolylineOptions polylineOptions) {
        polyline.setPoints(polylineOptions.getPoints());
        polyline.setVisible(polylineOptions.isVisible());
        polyline.setClickable(polylineOptions.isClickable());
        polyline.setProperties(polylineOptions.getProperties());
        polyline.color = polylineOptions.getColor();
        polyline.width = polylineOptions.getWidth();
        polyline.outlineColor = polylineOptions.getOutlineColor();
        polyline.outlineWidth = polylineOptions.getOutlineWidth();
        polyline.order = polylineOptions.getOrder();

        updatePolylineStyle(polyline);
    }

    /**
     * If no bitmap can be built, the existing window (possibly null) is returned and nothing
     * changes. Otherwise the new window is added before the old one is removed, then marked
     * visible and dropped from the pending queue.
     */
    InfoWindow showInfoWindow(Marker marker) {
        InfoWindow oldInfoWindow = marker.infoWindow;
        InfoWindow infoWindow = null;
        Bitmap bitmap = getInfoWindowView(marker);
        if (bitmap != null) {
            infoWindow = addInfoWindow(marker, bitmap);
        } else {
            return oldInfoWindow;
        }

        if (infoWindow != null) {
            if (oldInfoWindow != null) {
                oldInfoWindow.remove();
            }
            setCurrentVisibleInfoWindow(infoWindow);

            removeInfoWindowToBeShown(marker);
        } else {
            infoWindow = null;
        }

        return infoWindow;
    }

    /**
     * A null center throws NullPointerException and a negative radius throws
     * IllegalArgumentException. A zero radius returns null and leaves any existing polygon
     * untouched. A positive radius removes the old polygon and builds a new ring from
     * getCirclePoints.
     */
    Polygon updateCircle(Circle circle, Polygon circlePolygon) {
        if (circle.getCenter() != null) {
            if (circle.getRadius() >= 0) {
                if (circle.getRadius() != 0.0) {
                    if (circlePolygon != null) {
                        circlePolygon.remove();
                    }

                    ArrayList<LngLat> circlePoints = getCirclePoints(circle.getCenter(), circle.getRadius());
                    PolygonOptions polygonOptions = new PolygonOptions().addAll(circlePoints);
                    // A rebuilt ring keeps the style of the one it replaces, and the circle is
                    // keyed again under the new polygon's id.
                    if (circlePolygon != null) {
                        polygonOptions.fillColor(circlePolygon.getFillColor()).outlineColor(circlePolygon.getOutlineColor())
                                .outlineWidth(circlePolygon.getOutlineWidth()).order(circlePolygon.getOrder()).clickable(circlePolygon.isClickable());
                    }
                    Polygon polygon = addPolygon(polygonOptions, ShapesHelper.SHAPE_CIRCLE);
                    // The circle is re-keyed only if its old polygon id was registered; on the
                    // first build there is no old polygon, and addCircle registers the circle.
                    if (circlePolygon != null && circles.remove(circlePolygon.getId()) != null) {
                        circles.put(polygon.getId(), circle);
                    }
                    return polygon;
                }
            } else {
                throw new IllegalArgumentException("Invalid params - circle radius must be greater than 0.");
            }
        } else {
            throw new NullPointerException("Invalid params - must set center point to draw circle.");
        }

        return null;
    }

    /**
     * A missing size falls back to 40 by 40. Both values are converted with convertPixelsToDp and
     * truncated to int before going into the string with a px suffix. A missing offset is replaced
     * with (0, 0) on the window itself, so the fallback persists.
     */
    void updateInfoWindowStyle(InfoWindow infoWindow) {
        int width = infoWindow.getSize() != null ? infoWindow.getSize().x : 40;
        int height = infoWindow.getSize() != null ? infoWindow.getSize().y : 40;

        width = (int) CommonUtils.convertPixelsToDp(width, CommonUtils.unwrap(mapView.getContext()));
        height = (int) CommonUtils.convertPixelsToDp(height, CommonUtils.unwrap(mapView.getContext()));

        if (infoWindow.getOffset() == null)
            infoWindow.setOffset(new Point(0, 0));

        String styling = "{ style: 'base_points', interactive: true, color: 'white', size: [" + width + "px, " + height + "px], offset: [ " + infoWindow.getOffset().x + "px, " + infoWindow.getOffset().y + "px ], collide: false}";

        infoWindow.shape.setStyling(styling);
    }

    /**
     * Icons without a size are given the bitmap's own size, so updateMarkerStyle then uses the
     * real dimensions instead of DEFAULT_MARKER_SIZE.
     */
    void updateMarkerIcon(Marker marker) {
        Bitmap icon = IconHelper.Instance().getMarkerIcon(CommonUtils.unwrap(mapView.getContext()), marker.getIcon());

        marker.shape.setBitmap(icon);
        if (marker.getIcon().getSize() == null)
            marker.getIcon().setSize(new IconSize(icon.getWidth(), icon.getHeight()));

        updateMarkerStyle(marker);
    }

    /**
     * Moves the shape at once; a null position throws instead of leaving the shape where it was.
     */
    void updateMarkerPosition(Marker marker) {
        LngLat point = marker.getPosition();
        if (point != null) {
            marker.shape.setPoint(point);
        } else {
            throw new IllegalArgumentException("marker point cannot be null - a lnglat is required.");
        }
    }

    /**
     * Same check as updateMarkerPosition, but the move is animated linearly over the given
     * duration.
     */
    void updateMarkerPositionEased(Marker marker, float duration) {
        LngLat point = marker.getPosition();
        if (point != null) {
            marker.shape.setPointEased(point, duration, MapController.EaseType.LINEAR);
        } else {
            throw new IllegalArgumentException("marker point cannot be null - a lnglat is required.");
        }
    }

    /**
     * Width and height come from the icon size, or DEFAULT_MARKER_SIZE when there is none, and are
     * converted and truncated. Negative rotation is clamped to 0. Three location titles, matched
     * case-insensitively, get one fixed size. Every other title gets a size list keyed by 5, 10
     * and 15 at half, full and one-and-a-half size. Because width * 0.5 is a double, a width of 40
     * yields 20.0px, 40px and 60.0px. A null title leaves the styling as an empty string.
     */
    void updateMarkerStyle(Marker marker) {
        int width = marker.getIcon().getSize() != null ? marker.getIcon().getSize().width : ShapesConstants.DEFAULT_MARKER_SIZE;
        int height = marker.getIcon().getSize() != null ? marker.getIcon().getSize().height : ShapesConstants.DEFAULT_MARKER_SIZE;
        width = (int) CommonUtils.convertPixelsToDp(width, CommonUtils.unwrap(mapView.getContext()));
        height = (int) CommonUtils.convertPixelsToDp(height, CommonUtils.unwrap(mapView.getContext()));
        int angle = (int) (marker.getRotation() > 0 ? marker.getRotation() : 0);
        String styling = "";

        if (marker.title != null) {
            if (marker.title.equalsIgnoreCase("Current Location") || marker.title.equalsIgnoreCase("My Location") || marker.title.equalsIgnoreCase("User Location"))
                styling = "{ style: 'points', interactive: true, color: 'white', size: [" + width + "px, " + height + "px], angle: " + angle + ", flat: " + marker.isFlat() + ", anchor: " + marker.getAnchor() + ", collide: false }";
            else {
                //Marker size.
                styling = "{ style: 'points', interactive: true, color: 'white', size: " +
                        "[[5,[" + width * 0.5 + "px, " + height * 0.5 + "px]],[10,[" + width + "px, " + height + "px]]," +
                        "[15,[" + width * 1.5 + "px, " + height * 1.5 + "px]]]," +
                        "angle: " + angle + ", flat: " + marker.isFlat() + ", anchor: " + marker.getAnchor() + ", collide: false }";
            }
        }

        marker.shape.setStyling(styling);
    }

    /**
     * Applies the scaled size list whatever the title is, including null, unlike
     * updateMarkerStyle; the float rotation is truncated to an int only when it is written into
     * the string.
     */
    void updateMarkerStyleDynamic(Marker marker) {
        int width = marker.getIcon().getSize() != null ? marker.getIcon().getSize().width : ShapesConstants.DEFAULT_MARKER_SIZE;
        int height = marker.getIcon().getSize() != null ? marker.getIcon().getSize().height : ShapesConstants.DEFAULT_MARKER_SIZE;
        width = (int) CommonUtils.convertPixelsToDp(width, CommonUtils.unwrap(mapView.getContext()));
        height = (int) CommonUtils.convertPixelsToDp(height, CommonUtils.unwrap(mapView.getContext()));
        float mapRotation = marker.getRotation() > 0 ? marker.getRotation() : 0;

        //Marker size.
        String styling = "{ style: 'points', interactive: true, color: 'white', size: " +
                "[[5,[" + width * 0.5 + "px, " + height * 0.5 + "px]],[10,[" + width + "px, " + height + "px]]," +
                "[15,[" + width * 1.5 + "px, " + height * 1.5 + "px]]]," +
                "angle: " + (int) mapRotation + ", flat: " + marker.isFlat() + ", anchor: " + marker.getAnchor() + ", collide: false }";

        marker.shape.setStyling(styling);
    }

    /**
     * Null or empty points and lists of fewer than three points are rejected with different
     * messages. The points become the single ring of a PolygonGeom with empty properties.
     */
    void updatePolygon(Polygon polygon) {
        if (polygon.getPoints() != null && !polygon.getPoints().isEmpty()) {
            if (polygon.getPoints().size() > 2) {
                HashMap<String, String> properties = new HashMap<>();
                List<List<LngLat>> coordinates = new ArrayList<>();
                coordinates.add(polygon.getPoints());
                PolygonGeom polygonGeom = new PolygonGeom(coordinates, properties);

                polygon.shape.setPolygon(polygonGeom);
            } else {
                throw new IllegalArgumentException("Invalid params - must set more than two points to draw polygon.");
            }
        } else {
            throw new IllegalArgumentException("polygon points cannot be null or empty - a list of lngLats are required.");
        }
    }

    /**
     * Order stays at DEFAULT_SHAPE_ORDER and the outline order stays at 2001 unless the polygon's
     * order is 0 or more. In that case the outline order is order * 2 + 1, so order 3 gives 7. The
     * style name is polygons when the two characters after the first character of the hex fill
     * equal ff in any case, and transparent_polygon otherwise.
     */
    void updatePolygonStyle(Polygon polygon, Polyline polyline) {
        HexHelper hexHelper = new HexHelper();
        String fillColor = hexHelper.getHexFromColor(polygon.getFillColor());

        //Set polygon order.
        int order = ShapesConstants.DEFAULT_SHAPE_ORDER;
        int outLineOrder = 2001;
        if (polygon.getOrder() >= 0) {
            order = ShapeOrderUtils.getOrder(polygon.getOrder());
            outLineOrder = polygon.getOrder() * 2 + 1;
        }
        polyline.setOrderOutline(outLineOrder);

        // Create styling to apply
        String style = fillColor.substring(1, 3).equalsIgnoreCase("ff") ? "polygons" : "transparent_polygon";
        String clickable = String.valueOf(polygon.isClickable());
        String styling = "{ style: '"
                + style + "', interactive: " + clickable + ", color: '" + fillColor
                + "', order: " + String.valueOf(order) + " }";
        polygon.shape.setStyling(styling);
    }

    /**
     * Any non-empty list is accepted, even one with a single point; the geometry is built with
     * empty properties.
     */
    void updatePolyline(Polyline polyline) {
        if (polyline.getPoints() != null && !polyline.getPoints().isEmpty()) {
            HashMap<String, String> properties = new HashMap<>();
            PolylineGeom polylineGeom = new PolylineGeom(polyline.getPoints(), properties);
            polyline.shape.setPolyline(polylineGeom);
        } else {
            throw new IllegalArgumentException("polyline points cannot be null or empty - a list of lngLats are required.");
        }
    }

    /**
     * A negative width falls back to DEFAULT_SHAPE_WIDTH, and the width of 30 limit is checked
     * after that fallback. Outlines get getOrderOutline ordering and round caps, while other lines
     * get getOrder ordering and butt caps. A line stroke is added only for non-outline polylines
     * whose outline width is strictly between 0 and 30; otherwise it is 0 px in the transparent
     * color. For example, width 8 with no stroke produces width: 8px, cap: butt and outline:width:
     * 0px.
     */
    void updatePolylineStyle(Polyline polyline) {
        boolean isOutline = polyline.shape.getType() == SHAPE_POLYGON_OUTLINE;
        HexHelper hexHelper = new HexHelper();
        String hexLineColor = hexHelper.getHexFromColor(polyline.getColor());

        int width = polyline.getWidth() >= 0 ? polyline.getWidth() : ShapesConstants.DEFAULT_SHAPE_WIDTH;

        // enforce width limit
        if (width >= 30) {
            if (polyline.shape.getType() == SHAPE_POLYGON_OUTLINE)
                throw new IllegalArgumentException("Invalid argument - stroke width limit exceeded, must be less than 30.");
            else {
                throw new IllegalArgumentException("Invalid argument - polyline width limit exceeded, must be less than 30.");
            }
        }

        String polylineWidth = String.valueOf(width);

        int order = ShapesConstants.DEFAULT_SHAPE_ORDER;
        if (polyline.getOrder() >= 0) {
            int baseOrder = polyline.getOrder();
            order = isOutline ? ShapeOrderUtils.getOrderOutline(baseOrder) : ShapeOrderUtils.getOrder(baseOrder);
        }


        String orderStr = String.valueOf(order);

        // Create styling to apply
        String style = hexLineColor.substring(1, 3).equalsIgnoreCase("ff") ? "lines" : "transparent_polyline";


        String capType = "butt";
        if (isOutline)
            capType = "round";

        int outlineLineWidth = 0;
        String outlineColor = hexHelper.getHexFromColor(Color.TRANSPARENT);

        // Only plain polylines get a stroke; a stroke width of 30 or more throws, while 0 or less
        // leaves the transparent default.
        if (!isOutline && polyline.getOutlineWidth() > 0) {
            if (polyline.getOutlineWidth() < 30) {
                outlineLineWidth = polyline.getOutlineWidth();
                outlineColor = hexHelper.getHexFromColor(polyline.getOutlineColor());
            } else {
                throw new IllegalArgumentException("Invalid argument - outline width limit exceeded, must be less than 30.");
            }
        }

        String clickable = String.valueOf(polyline.isClickable());
        String styling = "{ style: '"
                + style + "', interactive: " + clickable + ", color: '" + hexLineColor
                + "', width: " + polylineWidth
                + "px"
                + ", order: " + orderStr + ", cap: " + capType + ", outline:width: " + outlineLineWidth
                + "px"
                + ", " + "outline:color: '"
                + outlineColor
                + "' }";
        polyline.shape.setStyling(styling);
    }
}
