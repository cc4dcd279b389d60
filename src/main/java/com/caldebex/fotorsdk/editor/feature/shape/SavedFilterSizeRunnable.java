/*
 * Captures a ShapeCropSavedFilter and a bitmap; when run, for example after being posted to a
 * handler, it passes both to ShapeCropSavedFilter$measureSize$1$2.applyMeasuredBitmap.
 */
package com.caldebex.fotorsdk.editor.feature.shape;

import android.graphics.Bitmap;

public final class SavedFilterSizeRunnable implements Runnable {
    public final ShapeCropSavedFilter filter;
    public final Bitmap bitmap;

    public SavedFilterSizeRunnable(ShapeCropSavedFilter filter, Bitmap bitmap) {
        this.filter = filter;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        ShapeCropSavedFilter$measureSize$1$2.applyMeasuredBitmap(this.filter, this.bitmap);
    }
}
