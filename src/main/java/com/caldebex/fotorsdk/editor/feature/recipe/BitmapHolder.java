/*
 * Mutable wrapper holding a Bitmap reference that code in the same package can reach.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.graphics.Bitmap;

public class BitmapHolder {
    Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
