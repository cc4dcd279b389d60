/*
 * Render callback for the double exposure feature: it forwards the ready bitmap and the captured
 * feature to the static DoubleExposureFeature.dispatchBitmapReady.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.editor.art.ArtRenderTask;

public final class DoubleExposureBitmapListener implements ArtRenderTask.ArtActionCallback {
    public final DoubleExposureFeature feature;

    public DoubleExposureBitmapListener(DoubleExposureFeature doubleExposureFeature) {
        this.feature = doubleExposureFeature;
    }

    /**
     * The bitmap is passed on exactly as received, with no null or recycled check made in this
     * listener.
     */
    @Override // com.caldebex.fotorsdk.editor.art.ArtRenderTask.ArtActionCallback
    public final void onBitmapReady(Bitmap bitmap) {
        DoubleExposureFeature doubleExposureFeature = this.feature;
        DoubleExposureFeature.dispatchBitmapReady(doubleExposureFeature, bitmap);
    }
}
