/*
 * Shows a compass image and turns it by the stored orientation angle around the view's centre each
 * time it is drawn; setting a new orientation asks for a redraw.
 */
package com.telvino;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 지도의 회전 각에 따라 회전되는 나침판
 */
class Compass extends AppCompatImageView {
    private float orientation = 0;

    public Compass(Context context) {
        super(context);
        init();
    }

    public Compass(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // image 초기화
        setImageResource(R.drawable.maps_mini_compass);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int h = getHeight();
        int w = getWidth();
        // Rotating the canvas before super.onDraw turns the image; w / 2 and h / 2 are integer
        // divisions, so a 101-pixel width pivots at 50.
        canvas.rotate(orientation, w / 2, h / 2);
        super.onDraw(canvas);
    }

    public void setOrientation(float orientation) {
        this.orientation = orientation;
        // invalidate schedules onDraw so the new angle is shown.
        invalidate();
    }
}
