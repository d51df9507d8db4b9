package com.telvino.geometry;

import java.util.Map;

/**
 * Base of the point, polyline and polygon geometries: coordinates as lng,lat pairs, ring sizes
 * for polygons, and properties flattened to key,value pairs.
 */
public abstract class Geometry
{
    protected double[] coordinates;
    protected int[] rings;
    protected String[] properties;

    /**
     * Flattens the map to key,value,key,value in the map's iteration order. An empty map gives an
     * empty array; a null map throws.
     */
    protected String[] getStringMapAsArray(Map<String, String> properties)
    {
        String[] out = new String[properties.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> entry : properties.entrySet())
        {
            out[i++] = entry.getKey();
            out[i++] = entry.getValue();
        }
        return out;
    }

    public double[] getCoordinateArray()
    {
        return coordinates;
    }

    public int[] getRingArray()
    {
        return rings;
    }

    public String[] getPropertyArray()
    {
        return properties;
    }
}
