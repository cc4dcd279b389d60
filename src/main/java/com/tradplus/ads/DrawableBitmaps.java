package com.tradplus.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Drawable to bitmap. */
public class DrawableBitmaps {
    /** Draws drawable into a bitmap the intrinsic size of sizeFrom (at least 1 x 1 px). */
    public static Bitmap toBitmap(Drawable drawable, Drawable sizeFrom) {
        int w = Math.max(1, sizeFrom.getIntrinsicWidth());
        int h = Math.max(1, sizeFrom.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
