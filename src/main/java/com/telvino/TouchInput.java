/*
 * Groups five callback interfaces, one per gesture kind, so a listener implements only the kinds
 * it needs; every callback returns a boolean.
 */
package com.telvino;

/**
 * The map's gesture responders. A responder that returns false leaves the gesture to the map's
 * default handling.
 */
public class TouchInput
{
    public interface TapResponder
    {
        boolean onSingleTapUp(float x, float y);

        boolean onSingleTapConfirmed(float x, float y);
    }

    public interface PanResponder
    {
        boolean onPanBegin();

        /**
         * Takes a start and an end screen position, each as an x,y pair.
         */
        boolean onPan(float startX, float startY, float endX, float endY);

        boolean onPanEnd();

        /**
         * Takes a position and a velocity along each axis.
         */
        boolean onFling(float posX, float posY, float velocityX, float velocityY);

        boolean onCancelFling();
    }

    public interface ScaleResponder
    {
        boolean onScaleBegin();

        boolean onScale(float x, float y, float scale, float velocity);

        boolean onScaleEnd();
    }

    public interface RotateResponder
    {
        boolean onRotateBegin();

        boolean onRotate(float x, float y, float rotation);

        boolean onRotateEnd();
    }

    public interface ShoveResponder
    {
        boolean onShoveBegin();

        boolean onShove(float distance);

        boolean onShoveEnd();
    }
}
