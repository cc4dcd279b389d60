package com.caldebex.fotorsdk.editor.feature.beauty.shape;

import android.graphics.Bitmap;

/**
 * Carries a bitmap to ShapeFeature.applyBitmap when it is run, for example after being posted.
 */
public final class ShapeBitmapRunnable implements Runnable {
    public final Bitmap bitmap;
    public final ShapeFeature feature;

    public ShapeBitmapRunnable(ShapeFeature shapeFeature, Bitmap bitmap) {
        this.feature = shapeFeature;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ShapeFeature.applyBitmap(this.feature, this.bitmap);
    }
}
