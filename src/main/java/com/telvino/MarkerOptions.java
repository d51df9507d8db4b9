/*
 * Collects the settings for a new marker through chained setters that each store one value and
 * return the same builder. Getters read the values back, and Marker's constructor passes the whole
 * object on to ShapesHelper.
 */
package com.telvino;

import android.graphics.Point;

public class MarkerOptions {

    /**
     * Has no default and stays null unless position is called.
     */
    private LngLat position;

    private Icon icon;

    private String title;

    private String description;

    private Point infoWindowOffset;

    private int order;

    private boolean visible;

    /**
     * Starts at 0 degrees, since the constructor leaves it unset.
     */
    private float rotation;
    private boolean flat;
    private Object properties;

    private String anchor;
    /**
     * Starts false, since the constructor leaves it unset.
     */
    private boolean isCustomMarker;

    public MarkerOptions() {
        // Defaults: order -1, visible, not flat, anchored at "center", zero info window offset;
        // position, title and description stay null.
        this.order = -1;
        this.visible = true;
        this.flat = false;
        this.anchor = "center";
        this.infoWindowOffset = new Point(0, 0);
        // Goes through the icon setter, so every builder starts with the default marker icon until
        // icon is called again.
        icon(IconFactory.defaultMarker());
    }

    /**
     * Package-private, unlike the other getters, so only same-package code reads the offset.
     */
    Point getInfoWindowOffset() {
        return infoWindowOffset;
    }

    public LngLat getPosition() {
        return position;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getOrder() {
        return order;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean isFlat() {
        return flat;
    }

    public Object getProperties() {
        return properties;
    }

    public String getAnchor() {
        return anchor;
    }

    public MarkerOptions position(LngLat position) {
        this.position = position;
        // Returning this lets calls chain, as in new MarkerOptions().position(p).title(t).
        return this;
    }

    public MarkerOptions icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions description(String description) {
        this.description = description;
        return this;
    }

    public MarkerOptions infoWindowOffset(Point offset) {
        // A null offset replaces the (0, 0) default as is; no check is made.
        this.infoWindowOffset = offset;
        return this;
    }

    public MarkerOptions order(int order) {
        // Any int is stored, including the -1 default.
        this.order = order;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions rotation(float degree) {
        this.rotation = degree;
        return this;
    }

    public MarkerOptions anchor(String anchor) {
        this.anchor = anchor;
        return this;
    }

    public MarkerOptions properties(Object properties) {
        this.properties = properties;
        return this;
    }

    public MarkerOptions customMarker(boolean customMarker) {
        isCustomMarker = customMarker;
        return this;
    }

    public boolean isCustomMarker() {
        return isCustomMarker;
    }

}
