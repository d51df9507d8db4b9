/*
 * Holds an immutable geographic point; the constructor takes longitude first, then latitude.
 */
package geo;

/**
 * A point given longitude first.
 */
public class GeoPoint
{
    public final double longitude;
    public final double latitude;

    public GeoPoint(double longitude, double latitude)
    {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
