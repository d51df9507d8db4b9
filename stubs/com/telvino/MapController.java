// Stand-in for the map renderer's MapController (the native map SDK is not available). It keeps
// the camera, converts between screen points and LngLat with Web Mercator for the view's size,
// holds data layers and shapes, picks the feature under a tap, finishes eased moves at once and
// calls their callbacks, follows a locked marker, snaps a marker onto the route through its
// geometry mapper, and requests the tiles of the scene's sources for the view through the HTTP
// handler that it was given. It draws nothing.
package com.telvino;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.telvino.geometry.PolylineGeom;
import com.telvino.sdk.model.PointD;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MapController
{
    public enum EaseType
    {
        LINEAR, CUBIC, QUINT, SINE
    }

    public enum Error
    {
        NONE, SCENE_UPDATE_PATH_NOT_FOUND, SCENE_UPDATE_PATH_YAML_SYNTAX_ERROR, SCENE_UPDATE_VALUE_YAML_SYNTAX_ERROR, NO_VALID_SCENE
    }

    public interface CameraAnimationCallback
    {
        void onFinish();

        void onCancel();
    }

    public interface FeaturePickListener
    {
        void onFeaturePick(Map<String, String> properties, float positionX, float positionY);
    }

    public interface CustomInfoWindow
    {
        View onInfoWindow(Marker marker);

        View onInfoWindowContent(Marker marker);
    }

    public interface ShapePickListener
    {
        void onShapePick(ShapePickResult result, float positionX, float positionY);
    }

    /** Argument type of the my-location helpers; it carries nothing. */
    public static class MyLocationArg
    {
    }

    private static final double TILE_SIZE = 256;
    private static final double EARTH_RADIUS = 6378137;

    private final MapView mapView;
    private final HttpHandlerI httpHandler;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private double longitude, latitude;
    private float zoom = 14, tilt, rotation, maxTilt = (float) Math.PI / 2;
    private float pickRadius;

    private final Map<String, MapData> layers = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<Long, Shape> shapes = Collections.synchronizedMap(new LinkedHashMap<>());
    private long nextShapeId;

    private FeaturePickListener featurePickListener;
    private ShapePickListener shapePickListener;
    private TouchInput.TapResponder tapResponder;
    private TouchInput.PanResponder panResponder;
    private TouchInput.ScaleResponder scaleResponder;
    private TouchInput.RotateResponder rotateResponder;
    private TouchInput.ShoveResponder shoveResponder;

    private JSONObject scene;
    private final Set<String> requestedTiles = new HashSet<>();
    private final Map<String, Integer> tileResponses = Collections.synchronizedMap(new LinkedHashMap<>());

    private long lockedShapeId = -1;
    private boolean lockingEnabled;

    private final List<LngLat> mapperPoints = new ArrayList<>();
    private int mapperStickDistance;
    private int mapperLastVisitedIndex;
    private double mapperDistanceToEnd = -1;

    MapController(MapView mapView, HttpHandlerI httpHandler)
    {
        this.mapView = mapView;
        this.httpHandler = httpHandler;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition()
    {
        return new CameraPosition(this, new LngLat(longitude, latitude), zoom, tilt, rotation);
    }

    public CameraPosition getMapCameraPosition()
    {
        return getCameraPosition();
    }

    public LngLat getPosition()
    {
        return new LngLat(longitude, latitude);
    }

    public float getZoom()
    {
        return zoom;
    }

    public float getTilt()
    {
        return tilt;
    }

    public float getRotation()
    {
        return rotation;
    }

    public void setMaxTilt(float maxTilt)
    {
        this.maxTilt = maxTilt;
    }

    public void setPickRadius(float pickRadius)
    {
        this.pickRadius = pickRadius;
    }

    public void flyToCameraPosition(CameraPosition position, CameraAnimationCallback callback)
    {
        flyToCameraPosition(position, 0, callback);
    }

    /** The camera stands at the target at once; the callback finishes after the duration. */
    public void flyToCameraPosition(CameraPosition position, int durationMs, CameraAnimationCallback callback)
    {
        moveCamera(position.getPosition(), position.getZoom(), position.getTilt(), position.getRotation());
        if (callback != null)
        {
            uiHandler.postDelayed(callback::onFinish, Math.max(0, durationMs));
        }
    }

    public void setLngLatZoom(LngLat position, float zoom, int durationMs)
    {
        moveCamera(position, zoom, tilt, rotation);
    }

    private void moveCamera(LngLat position, float zoom, float tilt, float rotation)
    {
        this.longitude = position.longitude;
        this.latitude = position.latitude;
        this.zoom = zoom;
        this.tilt = Math.max(0, Math.min(tilt, maxTilt));
        this.rotation = rotation;
        mapView.setCompassRotation(rotation);
        requestTiles();
    }

    public void requestRender()
    {
        mapView.invalidate();
    }

    // ---- Web Mercator ----

    private double worldSize()
    {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    private double[] project(LngLat p)
    {
        double size = worldSize();
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, p.latitude))));
        return new double[]{(p.longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private LngLat unproject(double x, double y)
    {
        double size = worldSize();
        double lng = x / size * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LngLat(lng, lat);
    }

    public LngLat screenPositionToLngLat(PointF screen)
    {
        double[] centre = project(getPosition());
        double dx = screen.x - mapView.getWidth() / 2.0, dy = screen.y - mapView.getHeight() / 2.0;
        double cos = Math.cos(rotation), sin = Math.sin(rotation);
        return unproject(centre[0] + dx * cos - dy * sin, centre[1] + dx * sin + dy * cos);
    }

    public PointF lngLatToScreenPosition(LngLat lngLat)
    {
        double[] centre = project(getPosition()), p = project(lngLat);
        double dx = p[0] - centre[0], dy = p[1] - centre[1];
        double cos = Math.cos(rotation), sin = Math.sin(rotation);
        return new PointF((float) (dx * cos + dy * sin + mapView.getWidth() / 2.0), (float) (-dx * sin + dy * cos + mapView.getHeight() / 2.0));
    }

    // ---- scene and tiles ----

    public int loadSceneFileAsync(String path)
    {
        return loadSceneFileAsync(path, null);
    }

    /** Reads the JSON scene from the assets and writes each update's value at its dotted path. */
    public int loadSceneFileAsync(String path, List<SceneUpdate> updates)
    {
        try (InputStream in = mapView.getContext().getAssets().open(path))
        {
            JSONObject loaded = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (updates != null)
            {
                for (SceneUpdate update : updates)
                {
                    String[] keys = update.getPath().split("\\.");
                    JSONObject node = loaded;
                    for (int i = 0; i < keys.length - 1; i++)
                    {
                        node = node.optJSONObject(keys[i]) != null ? node.getJSONObject(keys[i]) : node.put(keys[i], new JSONObject()).getJSONObject(keys[i]);
                    }
                    node.put(keys[keys.length - 1], update.getValue());
                }
            }
            scene = loaded;
            requestedTiles.clear();
            requestTiles();
        }
        catch (IOException | JSONException e)
        {
            Log.e("MapController", "scene not loaded: " + path, e);
        }
        return 0;
    }

    /** The scene as last loaded, with its updates applied. */
    public JSONObject getScene()
    {
        return scene;
    }

    /** Requests, once each, the tiles of every source whose type is not "null" that cover the view. */
    private void requestTiles()
    {
        if (httpHandler == null || scene == null || scene.optJSONObject("sources") == null)
        {
            return;
        }
        int z = Math.max(0, Math.round(zoom));
        LngLat topLeft = screenPositionToLngLat(new PointF(0, 0));
        LngLat bottomRight = screenPositionToLngLat(new PointF(mapView.getWidth(), mapView.getHeight()));
        int n = 1 << z;
        int x0 = tileX(Math.min(topLeft.longitude, bottomRight.longitude), n), x1 = tileX(Math.max(topLeft.longitude, bottomRight.longitude), n);
        int y0 = tileY(Math.max(topLeft.latitude, bottomRight.latitude), n), y1 = tileY(Math.min(topLeft.latitude, bottomRight.latitude), n);
        JSONObject sources = scene.optJSONObject("sources");
        for (Iterator<String> it = sources.keys(); it.hasNext(); )
        {
            JSONObject source = sources.optJSONObject(it.next());
            if (source == null || "null".equals(source.optString("type")) || source.optString("url").isEmpty())
            {
                continue;
            }
            for (int x = x0; x <= x1; x++)
            {
                for (int y = y0; y <= y1; y++)
                {
                    String url = source.optString("url").replace("{z}", String.valueOf(z)).replace("{x}", String.valueOf(x)).replace("{y}", String.valueOf(y));
                    if (requestedTiles.add(url))
                    {
                        httpHandler.startRequest(url, tileCallback, requestedTiles.size());
                    }
                }
            }
        }
    }

    private static int tileX(double lng, int n)
    {
        return Math.max(0, Math.min(n - 1, (int) Math.floor((lng + 180) / 360 * n)));
    }

    private static int tileY(double lat, int n)
    {
        double rad = Math.toRadians(lat);
        return Math.max(0, Math.min(n - 1, (int) Math.floor((1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2 * n)));
    }

    private final Callback tileCallback = new Callback()
    {
        @Override public void onFailure(Call call, IOException e)
        {
            Log.w("MapController", "tile failed: " + call.request().url() + " " + e.getMessage());
        }

        @Override public void onResponse(Call call, Response response)
        {
            tileResponses.put(call.request().url().toString(), response.code());
            response.close();
        }
    };

    /** The HTTP status of each tile answered so far, by the URL that was requested. */
    public Map<String, Integer> getTileResponses()
    {
        synchronized (tileResponses)
        {
            return new LinkedHashMap<>(tileResponses);
        }
    }

    // ---- data layers and picking ----

    /** A name already in use gives back its existing layer. */
    public MapData addDataLayer(String name)
    {
        synchronized (layers)
        {
            MapData layer = layers.get(name);
            if (layer == null)
            {
                layer = new MapData(name);
                layers.put(name, layer);
            }
            return layer;
        }
    }

    public void setFeaturePickListener(FeaturePickListener listener)
    {
        this.featurePickListener = listener;
    }

    /**
     * Hands the properties of the feature nearest the screen point, within the pick radius and on
     * the topmost layer that has one, to the pick listener; null when there is none.
     */
    public void pickFeature(float x, float y)
    {
        Map<String, String> picked = null;
        List<MapData> ordered = new ArrayList<>(layers.values());
        ordered.sort((a, b) -> Integer.compare(drawOrder(b.getName()), drawOrder(a.getName())));
        for (MapData layer : ordered)
        {
            double best = pickRadius;
            for (MapData.Feature feature : layer.getFeatures())
            {
                double distance = screenDistance(feature.points, x, y);
                if (distance <= best)
                {
                    best = distance;
                    picked = feature.properties;
                }
            }
            if (picked != null)
            {
                break;
            }
        }
        if (featurePickListener != null)
        {
            Map<String, String> result = picked;
            uiHandler.post(() -> featurePickListener.onFeaturePick(result, x, y));
        }
    }

    /** The draw order that the scene gives the layer's first style; layers drawn on top pick first. */
    private int drawOrder(String layer)
    {
        JSONObject draw = scene == null || scene.optJSONObject("layers") == null || scene.optJSONObject("layers").optJSONObject(layer) == null
                ? null : scene.optJSONObject("layers").optJSONObject(layer).optJSONObject("draw");
        if (draw == null || !draw.keys().hasNext())
        {
            return 0;
        }
        JSONObject style = draw.optJSONObject(draw.keys().next());
        return style == null ? 0 : style.optInt("order");
    }

    public void pickLabel(float x, float y)
    {
    }

    public void setShapePickListener(ShapePickListener listener)
    {
        this.shapePickListener = listener;
    }

    /**
     * Hands the visible shape nearest the screen point within the pick radius, the one drawn on
     * top among equals, to the shape pick listener; null when there is none.
     */
    public void pickShape(float x, float y)
    {
        Shape picked = null;
        double best = pickRadius;
        for (Shape shape : getShapes())
        {
            double[] c = shape.getPoint() != null ? new double[]{shape.getPoint().longitude, shape.getPoint().latitude}
                    : shape.getPolyline() != null ? shape.getPolyline().getCoordinateArray() : shape.getPolygon() != null ? shape.getPolygon().getCoordinateArray() : null;
            if (c == null || !shape.isVisible())
            {
                continue;
            }
            List<LngLat> points = new ArrayList<>();
            for (int i = 0; i + 1 < c.length; i += 2)
            {
                points.add(new LngLat(c[i], c[i + 1]));
            }
            double distance = screenDistance(points, x, y);
            if (distance < best || distance == best && picked != null && shape.getDrawOrder() > picked.getDrawOrder())
            {
                best = distance;
                picked = shape;
            }
        }
        if (shapePickListener != null)
        {
            ShapePickResult result = null;
            if (picked != null)
            {
                LngLat at = screenPositionToLngLat(new PointF(x, y));
                try
                {
                    java.lang.reflect.Constructor<ShapePickResult> make = ShapePickResult.class.getDeclaredConstructor(Shape.class, double.class, double.class);
                    make.setAccessible(true);
                    result = make.newInstance(picked, at.longitude, at.latitude);
                }
                catch (ReflectiveOperationException e)
                {
                    throw new IllegalStateException(e);
                }
            }
            ShapePickResult delivered = result;
            uiHandler.post(() -> shapePickListener.onShapePick(delivered, x, y));
        }
    }

    private double screenDistance(List<LngLat> points, float x, float y)
    {
        PointF previous = null;
        double best = Double.MAX_VALUE;
        for (LngLat point : points)
        {
            PointF p = lngLatToScreenPosition(point);
            best = Math.min(best, previous == null ? Math.hypot(p.x - x, p.y - y) : segmentDistance(previous.x, previous.y, p.x, p.y, x, y));
            previous = p;
        }
        return best;
    }

    private static double segmentDistance(double ax, double ay, double bx, double by, double px, double py)
    {
        double t = projectionFactor(ax, ay, bx, by, px, py);
        return Math.hypot(ax + t * (bx - ax) - px, ay + t * (by - ay) - py);
    }

    private static double projectionFactor(double ax, double ay, double bx, double by, double px, double py)
    {
        double lengthSquared = (bx - ax) * (bx - ax) + (by - ay) * (by - ay);
        return lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * (bx - ax) + (py - ay) * (by - ay)) / lengthSquared));
    }

    // ---- gestures ----

    public void setTapResponder(TouchInput.TapResponder responder)
    {
        tapResponder = responder;
    }

    public void setOnMapPanListener(TouchInput.PanResponder responder)
    {
        panResponder = responder;
    }

    public void setOnMapScaleListener(TouchInput.ScaleResponder responder)
    {
        scaleResponder = responder;
    }

    public void setOnMapRotateListener(TouchInput.RotateResponder responder)
    {
        rotateResponder = responder;
    }

    public void setShoveResponder(TouchInput.ShoveResponder responder)
    {
        shoveResponder = responder;
    }

    public TouchInput.TapResponder getTapResponder()
    {
        return tapResponder;
    }

    public TouchInput.PanResponder getPanResponder()
    {
        return panResponder;
    }

    public TouchInput.ScaleResponder getScaleResponder()
    {
        return scaleResponder;
    }

    // ---- shapes and the marker lock ----

    public Shape addShape()
    {
        synchronized (shapes)
        {
            Shape shape = new Shape(this, nextShapeId++);
            shapes.put(shape.getShapeId(), shape);
            return shape;
        }
    }

    public void removeShape(Shape shape)
    {
        if (shape != null)
        {
            shapes.remove(shape.getShapeId());
        }
    }

    public void removeAllShapes()
    {
        shapes.clear();
    }

    /** Adds the marker through the SDK's shape registry. */
    public Marker addMarker(MarkerOptions options)
    {
        return ShapesHelper.Instance(mapView).addMarker(options, ShapesHelper.SHAPE_MARKER);
    }

    /** Spherical Mercator (EPSG:3857) metres of the point. */
    public PointD lngLatToMeters(LngLat lngLat)
    {
        double lat = Math.max(-85.0511, Math.min(85.0511, lngLat.latitude));
        return new PointD(Math.toRadians(lngLat.longitude) * EARTH_RADIUS, Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * EARTH_RADIUS);
    }

    public LngLat metersToLngLat(PointD meters)
    {
        return new LngLat(Math.toDegrees(meters.x / EARTH_RADIUS), Math.toDegrees(2 * Math.atan(Math.exp(meters.y / EARTH_RADIUS)) - Math.PI / 2));
    }

    public Shape getShape(long shapeId)
    {
        return shapes.get(shapeId);
    }

    public List<Shape> getShapes()
    {
        synchronized (shapes)
        {
            return new ArrayList<>(shapes.values());
        }
    }

    /** A marker that is no shape on the map cannot be locked to; the lock stays as it is. */
    public void markerLockWithViewPort(long shapeId, boolean followPosition, boolean followRotation)
    {
        if (shapes.containsKey(shapeId))
        {
            lockedShapeId = shapeId;
        }
    }

    public void markerLockingEnable(boolean enable)
    {
        lockingEnabled = enable;
    }

    public void markerLockingEnable(boolean enable, double viewportOffset)
    {
        lockingEnabled = enable;
    }

    public void markerUnlockWithViewPort(long shapeId)
    {
        if (lockedShapeId == shapeId)
        {
            lockedShapeId = -1;
        }
    }

    /** The camera centre follows the locked marker while locking is enabled. */
    void onShapeMoved(Shape shape)
    {
        if (lockingEnabled && shape.getShapeId() == lockedShapeId && shapes.containsKey(lockedShapeId))
        {
            moveCamera(shape.getPoint(), zoom, tilt, rotation);
        }
    }

    // ---- geometry mapper ----

    public void createGeometryMapper(PolylineGeom polyline)
    {
        mapperPoints.clear();
        mapperLastVisitedIndex = 0;
        mapperDistanceToEnd = -1;
        if (polyline == null)
        {
            return;
        }
        double[] c = polyline.getCoordinateArray();
        for (int i = 0; i + 1 < c.length; i += 2)
        {
            mapperPoints.add(new LngLat(c[i], c[i + 1]));
        }
    }

    /** The mapper here measures to the end of each given span, so it needs no look-ahead buffer. */
    public void setGeometryMapperBufferSize(int size)
    {
    }

    public void setGeometryMapperStickDistance(int metres)
    {
        mapperStickDistance = metres;
    }

    /**
     * Snaps the point onto the mapper's polyline between the two indices when it lies within the
     * stick distance, moves the shape there, turns it along the line when asked, and records the
     * segment reached and the metres left to the end index.
     */
    public void markerSetPointEasedUsingGeometryMapper(long shapeId, LngLat point, int startIndex, int endIndex, float duration, int easeOrdinal, boolean showBackTrack, boolean rotate)
    {
        Shape shape = shapes.get(shapeId);
        int last = mapperPoints.size() - 1;
        int start = Math.max(0, Math.min(startIndex, last)), end = Math.max(start, Math.min(endIndex, last));
        LngLat target = point;
        if (end > start)
        {
            int bestIndex = start;
            LngLat best = null;
            double bestDistance = Double.MAX_VALUE;
            for (int i = start; i < end; i++)
            {
                LngLat candidate = mapPointOnline(mapperPoints.get(i), mapperPoints.get(i + 1), point);
                double distance = metres(candidate, point);
                if (distance < bestDistance)
                {
                    bestDistance = distance;
                    best = candidate;
                    bestIndex = i;
                }
            }
            mapperLastVisitedIndex = bestIndex;
            double remaining = metres(best, mapperPoints.get(bestIndex + 1));
            for (int i = bestIndex + 1; i < end; i++)
            {
                remaining += metres(mapperPoints.get(i), mapperPoints.get(i + 1));
            }
            mapperDistanceToEnd = remaining;
            if (bestDistance <= mapperStickDistance)
            {
                target = best;
            }
            if (rotate && shape != null)
            {
                LngLat a = mapperPoints.get(bestIndex), b = mapperPoints.get(bestIndex + 1);
                double bearing = Math.atan2((b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude)), b.latitude - a.latitude);
                shape.setRotationEased(2 * Math.PI - bearing, duration, easeOrdinal);
            }
        }
        if (shape != null)
        {
            shape.setPointEased(target, duration, EaseType.values()[easeOrdinal]);
        }
    }

    public double markerDistanceFromEndOfCurrentBufferOfGeometryMapper()
    {
        return mapperDistanceToEnd;
    }

    public int getMarkerLastVisitedIndexOfGeometryMapper()
    {
        return mapperLastVisitedIndex;
    }

    /** The point of segment a-b nearest to p, on a plane scaled by the cosine of the latitude. */
    public LngLat mapPointOnline(LngLat a, LngLat b, LngLat p)
    {
        double k = Math.cos(Math.toRadians(a.latitude));
        double t = projectionFactor(a.longitude * k, a.latitude, b.longitude * k, b.latitude, p.longitude * k, p.latitude);
        return new LngLat(a.longitude + t * (b.longitude - a.longitude), a.latitude + t * (b.latitude - a.latitude));
    }

    private static double metres(LngLat a, LngLat b)
    {
        double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
