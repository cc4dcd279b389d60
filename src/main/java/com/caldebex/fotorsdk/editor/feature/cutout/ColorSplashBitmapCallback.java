/*
 * Image-processor result listener that passes each result bitmap, with the feature captured at
 * construction, to the static ColorSplashFeature.invalidateView. It holds no other state.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.graphics.Bitmap;

import com.caldebex.libcge.CGEImageProcessor;

public final class ColorSplashBitmapCallback implements CGEImageProcessor.ResultListener {
    public final ColorSplashFeature feature;

    public ColorSplashBitmapCallback(ColorSplashFeature feature) {
        this.feature = feature;
    }

    @Override // com.caldebex.libcge.CGEImageProcessor.ResultListener
    public void onResult(Bitmap bitmap) {
        ColorSplashFeature.invalidateView(this.feature, bitmap);
    }
}
