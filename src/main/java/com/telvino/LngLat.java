/*
 * Holds a lng/lat pair with value equality: equals compares both doubles exactly and hashCode
 * combines their hashes, so a point must not be changed while it is a key in a hash map or set.
 * set returns this for chaining, and toString gives "lng,lat".
 */
package com.telvino;

/**
 * A geographic point, longitude first. The fields are public and mutable.
 */
public class LngLat
{
    public double longitude;
    public double latitude;

    public LngLat()
    {
    }

    public LngLat(double longitude, double latitude)
    {
        set(longitude, latitude);
    }

    public LngLat set(double longitude, double latitude)
    {
        this.longitude = longitude;
        this.latitude = latitude;
        return this;
    }

    @Override public boolean equals(Object o)
    {
        return o instanceof LngLat && ((LngLat) o).longitude == longitude && ((LngLat) o).latitude == latitude;
    }

    @Override public int hashCode()
    {
        return Double.hashCode(longitude) * 31 + Double.hashCode(latitude);
    }

    @Override public String toString()
    {
        return longitude + "," + latitude;
    }
}
