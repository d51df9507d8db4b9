package com.telvino;

import java.util.List;

/**
 * A polyline on the map
 */
public class Polyline {

    /**
     * The fields are package-visible so ShapesHelper can fill them in from the options and read
     * them back when restyling.
     */
    Shape shape;
    int outlineWidth;
    int outlineColor;
    int width;
    int color;
    List<LngLat> lngLats;
    boolean clickable;
    int order;
    private ShapesHelper shapesHelper;
    private Object properties;

    /**
     * All the fields stay at their Java defaults until the helper applies the options in
     * setPolylineOptions.
     */
    Polyline(ShapesHelper shapesHelper, Shape shape, PolylineOptions options) {
        this.shapesHelper = shapesHelper;
        this.shape = shape;
        setPolylineOptions(options);
    }

    public int getColor() {
        return color;
    }

    /**
     * Getter method of unique identifier for each of the drawn shape (Polygon, Polyline, Marker)
     *
     * @return unique id of type long
     */
    public long getId() {
        return shape.getShapeId();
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
        // Visibility is stored only on the Shape; the options' visible flag is not kept in a field
        // here.
        return shape.isVisible();
    }

    /**
     * Remove the shape from the map and destroy the underlying resources
     */
    public void remove() {
        shapesHelper.removePolyline(this);
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        shapesHelper.updatePolylineStyle(this);
    }

    public void setColor(int color) {
        this.color = color;
        shapesHelper.updatePolylineStyle(this);
    }

    public void setOrder(int order) {
        this.order = order;
        shapesHelper.updatePolylineStyle(this);
    }

    /**
     * Package-private twin of setOrder. It lets a polygon's outline be reordered through the same
     * style update path.
     */
    void setOrderOutline(int order) {
        this.order = order;
        shapesHelper.updatePolylineStyle(this);
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        shapesHelper.updatePolylineStyle(this);
    }

    public void setOutlineWidth(int outlineWidth) {
        this.outlineWidth = outlineWidth;
        shapesHelper.updatePolylineStyle(this);
    }

    /**
     * The list is stored by reference, and the new geometry is pushed with updatePolyline rather
     * than a style update.
     */
    public void setPoints(List<LngLat> lngLats) {
        this.lngLats = lngLats;
        shapesHelper.updatePolyline(this);
    }

    void setPolylineOptions(PolylineOptions options) {
        shapesHelper.setPolylineOptions(this, options);
    }

    /**
     * Setter method for properties
     *
     * @param properties properties for the polyline
     */
    public void setProperties(Object properties) {
        this.properties = properties;
    }

    /**
     * Setter method for visibility
     *
     * @param visible true to show the shape
     * false to hide the shape
     */
    public void setVisible(boolean visible) {
        // Only the shape is toggled, with no style update, so the other fields are left unchanged.
        shape.setVisible(visible);
    }

    public void setWidth(int width) {
        this.width = width;
        shapesHelper.updatePolylineStyle(this);
    }

}
