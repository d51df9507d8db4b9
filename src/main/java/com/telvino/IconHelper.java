/*
 * Turns a marker Icon into a Bitmap: getMarkerIcon picks a source by the icon's descriptor, draws
 * drawables and the default pin onto new ARGB_8888 bitmaps, then rescales the result when the icon
 * asks for a different size. Instance creates one shared helper lazily.
 */
package com.telvino;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;

/**
 * Renders a marker Icon by its kind: 0 and 1 the default pin in its colour, 2 and 5 a drawable,
 * 3 a drawable resource, 4 an asset image, 6 a bitmap; scaled to the icon's size when it has one.
 */
class IconHelper
{
    private static final int DEFAULT_SIZE = 40;
    private static IconHelper instance;

    static IconHelper Instance()
    {
        if (instance == null)
        {
            instance = new IconHelper();
        }
        return instance;
    }

    Bitmap getMarkerIcon(Context context, Icon icon)
    {
        Bitmap bitmap;
        // Descriptors 0, 1 and any value not listed fall to the default pin; an icon without a hex
        // colour uses IconFactory.DEFAULT.
        switch (icon.getDescriptor())
        {
            case 2:
            case 5:
                bitmap = render(icon.getDrawable());
                break;
            case 3:
                bitmap = render(ContextCompat.getDrawable(context, icon.getDrawableResId()));
                break;
            case 4:
                // try-with-resources closes the asset stream even when decoding fails; an asset
                // that cannot be opened becomes an IllegalArgumentException naming the path.
                try (InputStream in = context.getAssets().open(icon.getAssetPath()))
                {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                catch (IOException e)
                {
                    throw new IllegalArgumentException("icon asset not found: " + icon.getAssetPath(), e);
                }
                break;
            case 6:
                bitmap = icon.getBitmap();
                break;
            default:
                bitmap = pin(Color.parseColor(icon.getHexColor() != null ? icon.getHexColor() : IconFactory.DEFAULT));
        }
        // Scales only when a size is set and differs in width or height, so a 40x40 pin asked for
        // at 40x40 is returned as drawn; filtering is on for the scaled copy.
        if (icon.getSize() != null && (bitmap.getWidth() != icon.getSize().width || bitmap.getHeight() != icon.getSize().height))
        {
            bitmap = Bitmap.createScaledBitmap(bitmap, icon.getSize().width, icon.getSize().height, true);
        }
        return bitmap;
    }

    private static Bitmap render(Drawable drawable)
    {
        // Drawables that report no intrinsic size, zero or less, are drawn at 40 by 40.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_SIZE;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_SIZE;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The default pin: a filled circle of the colour. */
    private static Bitmap pin(int color)
    {
        Bitmap bitmap = Bitmap.createBitmap(DEFAULT_SIZE, DEFAULT_SIZE, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // A radius of 20 centred at 20,20 touches all four edges of the 40-pixel bitmap; the
        // corners stay transparent.
        new Canvas(bitmap).drawCircle(DEFAULT_SIZE / 2f, DEFAULT_SIZE / 2f, DEFAULT_SIZE / 2f, paint);
        return bitmap;
    }
}
