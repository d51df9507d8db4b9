// Stand-in for the map renderer's Shape (the native map SDK is not available): a handle to one
// point, line or polygon drawn by MapController. It keeps what is set on it and draws nothing.
package com.telvino;

import android.graphics.Bitmap;

import com.telvino.geometry.PolygonGeom;
import com.telvino.geometry.PolylineGeom;

public class Shape
{
    private final MapController controller;
    private final long shapeId;
    private int type;
    private String styling;
    private LngLat point;
    private double rotation;
    private PolylineGeom polyline;
    private PolygonGeom polygon;
    private Bitmap bitmap;
    private boolean visible = true;
    private int drawOrder;

    Shape(MapController controller, long shapeId)
    {
        this.controller = controller;
        this.shapeId = shapeId;
    }

    public long getShapeId()
    {
        return shapeId;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getStyling()
    {
        return styling;
    }

    public void setStyling(String styling)
    {
        this.styling = styling;
    }

    public LngLat getPoint()
    {
        return point;
    }

    public void setPoint(LngLat point)
    {
        this.point = new LngLat(point.longitude, point.latitude);
        controller.onShapeMoved(this);
    }

    /** Eased moves finish at once: the shape stands at its target when the call returns. */
    public void setPointEased(LngLat point, float duration, MapController.EaseType ease)
    {
        setPoint(point);
    }

    public double getRotation()
    {
        return rotation;
    }

    public void setRotationEased(double radians, float duration, int easeOrdinal)
    {
        rotation = radians;
    }

    public PolylineGeom getPolyline()
    {
        return polyline;
    }

    public void setPolyline(PolylineGeom polyline)
    {
        this.polyline = polyline;
    }

    public PolygonGeom getPolygon()
    {
        return polygon;
    }

    public void setPolygon(PolygonGeom polygon)
    {
        this.polygon = polygon;
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public int getDrawOrder()
    {
        return drawOrder;
    }

    public void setDrawOrder(int drawOrder)
    {
        this.drawOrder = drawOrder;
    }
}
