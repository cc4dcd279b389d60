/*
 * Holds a single soft reference to a bitmap behind the INSTANCE singleton; because the field is
 * static, every caller reads and replaces the same reference.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

public final class BitmapRefHolder {
    /**
     * May be null until setBitmapRef is called, and setting it replaces any earlier reference.
     */
    private static SoftReference<Bitmap> bitmapRef;
    public static final BitmapRefHolder INSTANCE = new BitmapRefHolder();

    private BitmapRefHolder() {
    }

    public final SoftReference<Bitmap> getBitmapRef() {
        return bitmapRef;
    }

    public final void setBitmapRef(SoftReference<Bitmap> softReference) {
        bitmapRef = softReference;
    }

    /**
     * Returns false when no reference is set, when it has been cleared, or when the bitmap is
     * recycled; otherwise it returns true.
     */
    public final boolean isBitmapAlive() {
        Bitmap it;
        SoftReference<Bitmap> softReference = bitmapRef;
        if (softReference == null || (it = softReference.get()) == null) {
            return false;
        }
        if (it.isRecycled()) {
            return false;
        }
        return true;
    }
}
