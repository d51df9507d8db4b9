/*
 * Holds one map marker's state and hands map-side changes to a shared ShapesHelper, which it asks
 * to apply options, restyle, move, re-icon, show or hide its info window, and remove it. The
 * constructor passes the whole MarkerOptions to the helper through setMarkerOptions. After that,
 * each setter stores the new value in a field before calling the helper, so the marker passed in
 * already carries it. Id, visibility and draw order live on the wrapped Shape, while the optional
 * InfoWindow is kept in step on moves and on icon, offset, title and description changes.
 */
package com.telvino;

import android.graphics.Point;

public class Marker {
    /**
     * Does the map-side work for options, position, icon, style, info window and removal; the
     * marker always passes itself.
     */
    private ShapesHelper shapesHelper;
    Shape shape;
    LngLat position;
    float rotation;
    private boolean isCustomMarker, flat;
    String title, description, anchor;
    /**
     * Null until showInfoWindow runs on a visible marker, and kept after hiding, so later checks
     * go by its visibility, not by null.
     */
    InfoWindow infoWindow;
    Icon icon;
    Point infoWindowOffset;
    private Object properties;
    /**
     * Local copy of the last setOrder value, which is also handed to the shape.
     */
    int order;

    Marker(ShapesHelper shapesHelper, Shape shape, MarkerOptions options) {
        this.shapesHelper = shapesHelper;
        this.shape = shape;
        // Applying the options is left entirely to the helper, which receives this marker.
        setMarkerOptions(options);
    }

    void setMarkerOptions(MarkerOptions options) {
        shapesHelper.setMarkerOptions(this, options);
    }

    String getAnchor() {
        return anchor;
    }

    public LngLat getPosition() {
        return position;
    }

    public long getId() {
        // The id is owned by the wrapped shape; the marker keeps none of its own.
        return shape.getShapeId();
    }

    public float getRotation() {
        return rotation;
    }

    public boolean isVisible() {
        return shape.isVisible();
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    Point getInfoWindowOffset() {
        return infoWindowOffset;
    }

    public void setPositionEased(LngLat position, float duration) {
        // The field takes the target at once, so getPosition returns the end point while the
        // helper eases over duration, and the info window jumps straight there.
        this.position = position;
        shapesHelper.updateMarkerPositionEased(this, duration);
        if (infoWindow != null) {
            infoWindow.setPosition(position);
        }
    }

    public void setPosition(LngLat position) {
        this.position = position;
        shapesHelper.updateMarkerPosition(this);
        if (infoWindow != null) {
            infoWindow.setPosition(position);
        }
    }

    public void setIcon(Icon icon) {
        // updateOffset with no argument follows the icon change, unlike setInfoWindowOffset, which
        // passes the new offset.
        this.icon = icon;
        shapesHelper.updateMarkerIcon(this);
        if (infoWindow != null) {
            infoWindow.updateOffset();
        }
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
        // Anchor, rotation and flat all go through updateMarkerStyle, so each change leads to one
        // style refresh.
        shapesHelper.updateMarkerStyle(this);
    }

    public void setRotation(float degree) {
        this.rotation = degree;
        shapesHelper.updateMarkerStyle(this);
    }

    public void setTitle(String title) {
        this.title = title;
        recreateInfoWindow();
    }

    public void setDescription(String description) {
        this.description = description;
        recreateInfoWindow();
    }

    public void setInfoWindowOffset(Point offset) {
        this.infoWindowOffset = offset;
        // With no window yet, the offset is only stored in the field.
        if (infoWindow != null) {
            infoWindow.updateOffset(infoWindowOffset);
        }
    }

    public void showInfoWindow() {
        // A hidden marker gets no window; otherwise the helper's returned window replaces any
        // earlier reference.
        if (isVisible() == false) return;
        infoWindow = shapesHelper.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            // The reference stays, so isInfoWindowShown turns false and later title or description
            // changes do not reopen it.
            shapesHelper.removeCurrentVisibleInfoWindow(infoWindow);
            infoWindow.setVisible(false);
        }
    }

    public boolean isInfoWindowShown() {
        if (infoWindow == null) return false;
        return infoWindow.isVisible();
    }

    public void remove() {
        shapesHelper.removeMarker(this);
    }

    /**
     * Replaces a shown window with a fresh one from the helper so it reflects the new title or
     * description; a hidden one stays hidden.
     */
    private void recreateInfoWindow() {
        if (infoWindow != null && infoWindow.isVisible()) {
            infoWindow = shapesHelper.showInfoWindow(this);
        }
    }

    public void setVisible(boolean isVisible) {
        shape.setVisible(isVisible);
        // Any window is hidden whether the marker is hidden or shown, so showing the marker again
        // needs another showInfoWindow call.
        if (infoWindow != null) {
            infoWindow.setVisible(false);
        }
    }

    public void setOrder(int order) {
        this.order = order;
        shape.setDrawOrder(order);
    }

    public int getOrder() {
        return order;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
        shapesHelper.updateMarkerStyle(this);
    }

    public void setProperties(Object properties) {
        // Kept only on the marker; no helper call is made.
        this.properties = properties;
    }

    public Object getProperties() {
        return properties;
    }

    public boolean isCustomMarker() {
        return isCustomMarker;
    }

    public void setCustomMarker(boolean customMarker) {
        // Only the flag changes; nothing on the map is updated.
        isCustomMarker = customMarker;
    }

    public Icon getIcon() {
        return icon;
    }
}
