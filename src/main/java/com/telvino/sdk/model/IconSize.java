package com.telvino.sdk.model;

/**
 * An icon's width and height in pixels.
 */
public class IconSize
{
    /**
     * Public and mutable, with no check against zero or negative sizes.
     */
    public int width;
    public int height;

    public IconSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
}
