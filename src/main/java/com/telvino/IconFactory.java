/*
 * Static factory that creates Icon objects. Each method passes a fixed descriptor to the
 * constructor for its kind of source, then chains in the source value and, in the two-argument
 * overloads, a size. It has no instances, and init keeps a single Context that stays set after the
 * first call.
 */
package com.telvino;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.telvino.sdk.model.IconSize;

public class IconFactory {
    /**
     * Colours are "#rrggbb" strings, stored on the Icon as text through setHexColor.
     */
    public static final String DEFAULT = "#136734";
    public static final String GREEN = "#00ff00";
    public static final String ORANGE = "#ff4500";
    public static final String RED = "#ff0000";
    public static final String YELLOW = "#ffff00";
    private static Context context;

    private IconFactory() {
    }

    /**
     * The no-argument marker uses descriptor 0 with DEFAULT, while the coloured overload uses 1,
     * so callers can tell the two apart even when the colour passed is DEFAULT.
     */
    public static Icon defaultMarker() {
        return new Icon(0).setHexColor(DEFAULT);
    }

    public static Icon defaultMarker(String hexColor) {
        return new Icon(1).setHexColor(hexColor);
    }

    public static Icon fromAsset(String assetPath) {
        return new Icon(4).setAssetPath(assetPath);
    }

    public static Icon fromAsset(String assetPath, IconSize size) {
        return new Icon(4).setAssetPath(assetPath).setSize(size);
    }

    public static Icon fromBitmap(Bitmap bitmap) {
        return new Icon(6).setBitmap(bitmap);
    }

    public static Icon fromBitmap(Bitmap bitmap, IconSize size) {
        return new Icon(6).setBitmap(bitmap).setSize(size);
    }

    public static Icon fromDrawable(Drawable drawable) {
        return new Icon(2).setDrawable(drawable);
    }

    public static Icon fromDrawable(Drawable drawable, IconSize size) {
        return new Icon(2).setDrawable(drawable).setSize(size);
    }

    public static Icon fromFile(String filePath) {
        // The file is decoded now, and only the resulting Drawable is stored, so filePath stays
        // null; createFromPath returns null when the file cannot be read as an image.
        Drawable drawable = Drawable.createFromPath(filePath);
        return new Icon(5).setDrawable(drawable);
    }

    public static Icon fromFile(String filePath, IconSize size) {
        Drawable drawable = Drawable.createFromPath(filePath);
        return new Icon(5).setDrawable(drawable).setSize(size);
    }

    public static Icon fromResource(int resId) {
        return new Icon(3).setDrawableResId(resId);
    }

    public static Icon fromResource(int resId, IconSize size) {
        return new Icon(3).setDrawableResId(resId).setSize(size);
    }

    /**
     * Only the first non-null context is kept; later calls leave the stored one unchanged.
     */
    static void init(Context appContext) {
        if (context == null) {
            context = appContext;
        }
    }
}
