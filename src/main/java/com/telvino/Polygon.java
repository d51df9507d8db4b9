package com.telvino;

import java.util.List;

/**
 * A polygon on the map
 */
public class Polygon {

    private ShapesHelper shapesHelper;
    Shape shape;
    Polyline outline;
    List<LngLat> lngLats;
    int fillColor;
    boolean clickable;
    int order;
    private Object properties;

    /**
     * Construction builds the outline first through setPolygonOptions, so every getter that reads
     * outline depends on this call finishing.
     */
    Polygon(ShapesHelper shapesHelper, Shape shape, PolygonOptions options) {
        this.shapesHelper = shapesHelper;
        this.shape = shape;
        setPolygonOptions(options);
    }

    public int getFillColor() {
        return fillColor;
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

    /**
     * Outline color and width are held by the outline polyline, not by this class; both getters
     * fail if the outline was never created.
     */
    public int getOutlineColor() {
        return outline.getColor();
    }

    public int getOutlineWidth() {
        return outline.getWidth();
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
        // Visibility is read from the outline only, so it follows the outline even if the fill
        // shape was toggled separately.
        return outline.isVisible();
    }

    /**
     * Remove the shape from the map and destroy the underlying resources
     */
    public void remove() {
        shapesHelper.removePolygon(this);
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        shapesHelper.updatePolygonStyle(this, outline);
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        shapesHelper.updatePolygonStyle(this, this.outline);
    }

    public void setOrder(int order) {
        this.order = order;
        shapesHelper.updatePolygonStyle(this, outline);
    }

    /**
     * Outline styling goes straight to the outline polyline, which pushes its own style update;
     * the polygon style is left alone.
     */
    public void setOutlineColor(int outlineColor) {
        this.outline.setColor(outlineColor);
    }

    public void setOutlineWidth(int outlineWidth) {
        this.outline.setWidth(outlineWidth);
    }

    /**
     * The same list is handed to the outline, so the fill and the outline share one point list and
     * stay in step.
     */
    public void setPoints(List<LngLat> lngLats) {
        this.lngLats = lngLats;
        this.outline.setPoints(lngLats);
        shapesHelper.updatePolygon(this);
    }

    /**
     * Order matters: the outline is created before the remaining options are applied, because the
     * helper receives a polygon whose outline is already set.
     */
    void setPolygonOptions(PolygonOptions options) {
        outline = shapesHelper.addPolygonOutline(this, options);
        shapesHelper.setPolygonOptions(this, options);
    }

    /**
     * Setter method for properties
     *
     * @param properties properties for the polygon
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
        this.outline.setVisible(visible);
        shape.setVisible(visible);
    }

}
