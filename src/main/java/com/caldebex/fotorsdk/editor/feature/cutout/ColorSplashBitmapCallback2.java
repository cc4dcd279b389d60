/*
 * Image-processor result listener that passes each result bitmap, with the captured feature, to
 * ColorSplashFeature.onMaskReady. ColorSplashBitmapCallback, by contrast, targets invalidateView.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.graphics.Bitmap;

import com.caldebex.libcge.CGEImageProcessor;

public final class ColorSplashBitmapCallback2 implements CGEImageProcessor.ResultListener {
    public final ColorSplashFeature feature;

    public ColorSplashBitmapCallback2(ColorSplashFeature feature) {
        this.feature = feature;
    }

    @Override // com.caldebex.libcge.CGEImageProcessor.ResultListener
    public void onResult(Bitmap bitmap) {
        ColorSplashFeature.onMaskReady(this.feature, bitmap);
    }
}
