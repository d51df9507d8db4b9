// Stand-in for the map renderer's MapData (the native map SDK is not available): one client-side
// data layer holding points and polylines with their properties. It draws nothing.
package com.telvino;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapData
{
    /** One feature of the layer: its points (one for a point feature) and its properties. */
    public static class Feature
    {
        public final List<LngLat> points;
        public final Map<String, String> properties;

        Feature(List<LngLat> points, Map<String, String> properties)
        {
            this.points = points;
            this.properties = properties;
        }
    }

    private final String name;
    private final List<Feature> features = Collections.synchronizedList(new ArrayList<>());

    MapData(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public MapData addPolyline(List<LngLat> polyline, Map<String, String> properties)
    {
        features.add(new Feature(new ArrayList<>(polyline), copy(properties)));
        return this;
    }

    public MapData addPoint(LngLat point, Map<String, String> properties)
    {
        features.add(new Feature(Collections.singletonList(point), copy(properties)));
        return this;
    }

    public MapData clear()
    {
        features.clear();
        return this;
    }

    public List<Feature> getFeatures()
    {
        synchronized (features)
        {
            return new ArrayList<>(features);
        }
    }

    private static Map<String, String> copy(Map<String, String> properties)
    {
        return properties == null ? new HashMap<>() : new HashMap<>(properties);
    }
}
