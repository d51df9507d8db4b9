package com.telvino.sdk.model;

/**
 * A point with double coordinates, such as projected metres.
 */
public class PointD
{
    /**
     * Holds x and y as given; no unit or range is checked.
     */
    public double x;
    public double y;

    public PointD(double x, double y)
    {
        this.x = x;
        this.y = y;
    }
}
