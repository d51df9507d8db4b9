/*
 * Mutable description of a marker icon: an int descriptor that marks which kind of source it uses,
 * plus one field for each possible source (asset path, bitmap, drawable, resource id, file path)
 * and an optional hex colour and size. The setters return this, so IconFactory can build an Icon
 * in one chained expression, and the package-private constructor and accessors keep construction
 * inside the package.
 */
package com.telvino;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.telvino.sdk.model.IconSize;

public class Icon {
    String assetPath;
    Bitmap bitmap;
    /**
     * The only value fixed at construction; IconFactory gives each kind of source its own number.
     */
    int descriptor;
    Drawable drawable;
    int drawableResId;
    String filePath;
    String hexColor;
    IconSize size;

    /**
     * Every field except descriptor starts as null, or as 0 for drawableResId.
     */
    Icon(int descriptor) {
        this.descriptor = descriptor;
    }

    String getAssetPath() {
        return this.assetPath;
    }

    Bitmap getBitmap() {
        return this.bitmap;
    }

    int getDescriptor() {
        return this.descriptor;
    }

    Drawable getDrawable() {
        return this.drawable;
    }

    int getDrawableResId() {
        return this.drawableResId;
    }

    String getFilePath() {
        return this.filePath;
    }

    String getHexColor() {
        return this.hexColor;
    }

    IconSize getSize() {
        return this.size;
    }

    Icon setAssetPath(String assetPath) {
        this.assetPath = assetPath;
        return this;
    }

    Icon setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    Icon setDescriptor(int descriptor) {
        this.descriptor = descriptor;
        return this;
    }

    Icon setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * The only public setter, so code outside the package can change the resource id of an
     * existing Icon.
     */
    public Icon setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
        return this;
    }

    Icon setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    Icon setHexColor(String hexColor) {
        this.hexColor = hexColor;
        return this;
    }

    Icon setSize(IconSize size) {
        this.size = size;
        return this;
    }
}
