/*
 * Holds two bitmaps together as one value, both set once by the constructor.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.graphics.Bitmap;

public class BitmapPair {

    Bitmap firstBitmap, secondBitmap;

    public BitmapPair(Bitmap first, Bitmap second) {
        firstBitmap = first;
        secondBitmap = second;
    }
}
