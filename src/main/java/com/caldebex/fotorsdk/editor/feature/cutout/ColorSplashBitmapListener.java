/*
 * Render callback for the color splash feature: it forwards the ready bitmap and the captured
 * feature to the static ColorSplashFeature.dispatchBitmapReady.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.editor.art.ArtRenderTask;

public final class ColorSplashBitmapListener implements ArtRenderTask.ArtActionCallback {
    public final ColorSplashFeature feature;

    public ColorSplashBitmapListener(ColorSplashFeature colorSplashFeature) {
        this.feature = colorSplashFeature;
    }

    /**
     * The bitmap is passed on unchanged; no null or recycled check is made here.
     */
    @Override // com.caldebex.fotorsdk.editor.art.ArtRenderTask.ArtActionCallback
    public final void onBitmapReady(Bitmap bitmap) {
        ColorSplashFeature colorSplashFeature = this.feature;
        ColorSplashFeature.dispatchBitmapReady(colorSplashFeature, bitmap);
    }
}
