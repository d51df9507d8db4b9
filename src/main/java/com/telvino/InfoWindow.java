package com.telvino;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * The bubble shown above a marker: a bitmap shape placed at the marker, lifted by its offset.
 */
class InfoWindow
{
    private final ShapesHelper shapesHelper;
    final Shape shape;
    private final Marker marker;
    private Point baseOffset;
    private Point offset;
    private Point size;

    InfoWindow(ShapesHelper shapesHelper, Shape shape, Marker marker)
    {
        this.shapesHelper = shapesHelper;
        this.shape = shape;
        this.marker = marker;
    }

    void setPosition(LngLat position)
    {
        shape.setPoint(position);
    }

    void setIcon(Bitmap icon)
    {
        shape.setBitmap(icon);
        // The size is kept for updateOffset(), which places the bubble above the icon.
        size = new Point(icon.getWidth(), icon.getHeight());
        shapesHelper.updateInfoWindowStyle(this);
    }

    Point getSize()
    {
        return size;
    }

    Point getOffset()
    {
        return offset;
    }

    /** Sets the base offset above the marker; a user offset given later is added to it. */
    void setOffset(Point offset)
    {
        // Also drops any user offset added before; updateOffset adds it again.
        this.baseOffset = offset;
        this.offset = offset;
        shapesHelper.updateInfoWindowStyle(this);
    }

    void updateOffset(Point userOffset)
    {
        Point base = baseOffset != null ? baseOffset : new Point(0, 0);
        // A null user offset leaves only the base: base 0,-50 plus user 10,5 gives 10,-45.
        offset = userOffset != null ? new Point(base.x + userOffset.x, base.y + userOffset.y) : base;
        shapesHelper.updateInfoWindowStyle(this);
    }

    /** Works the base offset out again from the marker icon and window sizes. */
    void updateOffset()
    {
        // Without the window size or the icon size, the previous base offset stays.
        if (size != null && marker.getIcon() != null && marker.getIcon().getSize() != null)
        {
            // Lifts the bubble by half the icon plus half the window: icon 40 high, window 60 high
            // gives y -50.
            baseOffset = new Point(0, -(marker.getIcon().getSize().height + size.y) / 2);
        }
        updateOffset(marker.getInfoWindowOffset());
    }

    void setOrder(int order)
    {
        shape.setDrawOrder(order);
    }

    Marker getMarker()
    {
        return marker;
    }

    void remove()
    {
        shapesHelper.removeInfoWindow(this);
    }

    void setVisible(boolean visible)
    {
        shape.setVisible(visible);
    }

    boolean isVisible()
    {
        return shape.isVisible();
    }
}
