// Stand-in for Google Play services' location API (the Play services app is not on the
// device here): a request's priority, intervals, smallest displacement and number of updates.
package com.google.android.gms.location;

public class LocationRequest
{
    private int priority = 102;
    private long interval = 3600000;
    private long fastestInterval = 600000;
    private float smallestDisplacement;
    private int numUpdates = Integer.MAX_VALUE;

    public static LocationRequest create()
    {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority)
    {
        this.priority = priority;
        return this;
    }

    /**
     * Only caps the fastest interval at the new one: setInterval(60000) leaves it at 60000, where
     * the real class, unless setFastestInterval was called, sets it to a sixth, 10000.
     */
    public LocationRequest setInterval(long millis)
    {
        this.interval = millis;
        if (fastestInterval > millis)
        {
            fastestInterval = millis;
        }
        return this;
    }

    public LocationRequest setFastestInterval(long millis)
    {
        this.fastestInterval = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float metres)
    {
        this.smallestDisplacement = metres;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates)
    {
        this.numUpdates = numUpdates;
        return this;
    }

    public int getPriority()
    {
        return priority;
    }

    public long getInterval()
    {
        return interval;
    }

    public long getFastestInterval()
    {
        return fastestInterval;
    }

    public float getSmallestDisplacement()
    {
        return smallestDisplacement;
    }

    public int getNumUpdates()
    {
        return numUpdates;
    }
}
