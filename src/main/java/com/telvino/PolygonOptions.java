package com.telvino;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builder for a Polygon; each setter returns this so calls can be chained before the options are
 * handed to the map.
 */
public class PolygonOptions {
    private boolean clickable;
    private int outlineWidth;
    private int outlineColor;
    private int fillColor;
    private int order;
    private List<LngLat> lngLats;
    private boolean visible;
    private Object properties;

    /**
     * A width and order of -1 mean "not set", and the point list starts empty so add and addAll
     * can append at once. The visible flag is not set here, so it stays false until visible(true)
     * is called.
     */
    public PolygonOptions() {
        this.outlineWidth = -1;
        this.outlineColor = Color.BLACK;
        this.fillColor = Color.TRANSPARENT;
        this.order = -1;
        this.clickable = false;
        this.lngLats = new ArrayList<>();
    }

    /**
     * setter method of a single/multiple LngLat objects for Polygon.
     *
     * @param pts LngLat works as a polygon coordinate or series of coordinates
     * @return PolygonOptions returns the Options object to configure the Polygon
     */
    public PolygonOptions add(LngLat... pts) {
        lngLats.addAll(Arrays.asList(pts));
        return this;
    }

    /**
     * Same as add, this method accepts and array list
     *
     * @param points Array of LngLat coordinates defining the path of the Polygon
     * @return PolygonOptions returns the Options object to configure the Polygon
     */
    public PolygonOptions addAll(Iterable<LngLat> points) {
        for (LngLat point : points) {
            this.lngLats.add(point);
        }
        return this;
    }

    /**
     * setter method for making the Polygon to be being clickable
     * Default value is false
     * The polygon will receive click events only if the parameter is true
     *
     * @param clickable boolean for setting the desired state of the click behavior to the object
     * @return PolygonOptions returns the Options object to configure the Polygon
     */
    public PolygonOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * setter method for setting fill color.
     * Default value is zero, specifying a fully transparent color, ARGB = 0x00000000
     *
     * @param color The Polygon interior color as packed 32 bit ARGB color
     *              this parameter is int representation of a color in the ARGB format.
     * @return PolygonOptions returns the Options object to configure the Polygon
     */
    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }


    public int getOrder() {
        return order;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public int getOutlineWidth() {
        return outlineWidth;
    }

    /**
     * This returns the live internal list rather than a copy, so changes made by the caller alter
     * these options.
     */
    public List<LngLat> getPoints() {
        return lngLats;
    }

    /**
     * Getter method for properties
     *
     * @return object
     */
    public Object getProperties() {
        return properties;
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * The default is false, because the constructor never sets it.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * setter method for setting the order of the polygon.
     * <p>
     * Default value is -1
     *
     * @param order int representing the Z-order of this polygon.
     * @return PolygonOptions returns the Options object to configure the Polygon
     */
    public PolygonOptions order(int order) {
        this.order = order;
        return this;
    }

    /**
     * setter method for setting the outline color.
     * Default value is opaque black, ARGB = 0xFF000000
     *
     * @param color int representation of a color in the ARGB format
     * @return PolygonOptions returns the Options object to configure the Polygon
     */
    public PolygonOptions outlineColor(int color) {
        this.outlineColor = color;
        return this;
    }

    /**
     * setter method for setting the outline width.
     * Note: Where Polygons are small and/or very "spiky", wider outlines can
     * detract from the intended visual appearance.
     * Default value is -1
     *
     * @param width represents in pixels.
     * @return PolygonOptions returns the Options object to configure the Polygon
     */
    public PolygonOptions outlineWidth(int width) {
        this.outlineWidth = width;
        return this;
    }

    /**
     * Setter method for properties
     *
     * @param properties properties for the polygon
     * @return PolygonOptions returns the Options object to configure the Polygon
     */
    public PolygonOptions properties(Object properties) {
        this.properties = properties;
        return this;
    }

    /**
     * Setter method for visibility
     *
     * @param visible True to set the Polygon to be visible and False if hide the polygon
     * @return PolygonOptions returns the Options object to configure the Polygon
     */
    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
