package com.telvino;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builder for a Polyline; each setter returns this for chaining. Unlike PolygonOptions, it starts
 * visible.
 */
public class PolylineOptions {
    private boolean clickable;
    private int outlineWidth;
    private int outlineColor;
    private int color;
    private int width;
    private int order;
    private boolean visible;
    private List<LngLat> lngLats;
    private Object properties;

    /**
     * Width and order of -1 mean "not set". The outline starts transparent, so no outline shows
     * unless a color is given.
     */
    public PolylineOptions() {
        this.width = -1;
        this.color = Color.BLACK;
        this.outlineWidth = -1;
        this.outlineColor = Color.TRANSPARENT;
        this.order = -1;
        this.clickable = false;
        this.visible = true;
        this.lngLats = new ArrayList<>();
    }

    /**
     * Adds Latitude, Longitude Points to the object. Accepts single,
     * multiple parameters separated by commas or an Array list
     *
     * @param pts list of points defining the path of the Polyline
     * @return PolylineOptions returns the Options object to configure the Polyline
     */
    public PolylineOptions add(LngLat... pts) {
        lngLats.addAll(Arrays.asList(pts));
        return this;
    }

    /**
     * Same as add, this method accepts and array list
     *
     * @param points Array of LngLat coordinates defining the path of the Polyline
     * @return PolylineOptions returns the Options object to configure the Polyline
     */
    public PolylineOptions addAll(Iterable<LngLat> points) {
        for (LngLat point : points) {
            this.lngLats.add(point);
        }
        return this;
    }

    /**
     * setter method for making the polyline to be clickable
     *
     * @param clickable The click behavior to be set to the object
     * @return PolylineOptions returns the Options object to configure the Polyline
     */
    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * setter method for setting the line color.
     *
     * @param color int representation of a color in the ARGB format
     * @return PolylineOptions returns the Options object to configure the Polyline
     */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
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
     * This returns the live internal list, not a copy.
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

    /**
     * Getter method for width
     *
     * @return the width of the polyline
     */
    public int getWidth() {
        return width;
    }


    public boolean isClickable() {
        return clickable;
    }

    /**
     * Getter method for visibility
     *
     * @return true if the shape is visible
     * false if the shape is not visible
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * setter method for setting the order of the polyline
     *
     * @param order representing the Z-order of this polyline.
     * @return PolylineOptions returns the Options object to configure the Polyline
     */
    public PolylineOptions order(int order) {
        this.order = order;
        return this;
    }

    /**
     * setter method for setting the outline color
     *
     * @param color int representation of a color in the ARGB format
     * @return PolylineOptions returns the Options object to configure the Polyline
     */
    public PolylineOptions outlineColor(int color) {
        this.outlineColor = color;
        return this;
    }

    /**
     * setter method for setting the outline width
     *
     * @param width represents in pixels.
     * @return PolylineOptions returns the Options object to configure the Polyline
     */
    public PolylineOptions outlineWidth(int width) {
        this.outlineWidth = width;
        return this;
    }

    /**
     * Setter method for properties
     *
     * @param properties properties for the polyline
     * @return PolylineOptions returns the Options object to configure the Polyline
     */
    public PolylineOptions properties(Object properties) {
        this.properties = properties;
        return this;
    }

    /**
     * Setter method for visibility
     *
     * @param visible true to show the shape
     * false to hide the shape
     * @return PolylineOptions returns the Options object to configure the Polyline
     */
    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * setter method for setting the width of the polyline
     *
     * @param width the width of the polyline
     * @return PolylineOptions returns the Options object to configure the Polyline
     */
    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }
}
