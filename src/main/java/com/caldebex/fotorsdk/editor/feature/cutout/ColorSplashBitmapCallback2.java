package com.caldebex.fotorsdk.editor.feature.cutout;

import android.graphics.Bitmap;

import com.tradplus.ads.jb0;

/**
 * Hands each delivered bitmap to ColorSplashFeature.onMaskReady with the captured feature.
 */
public final class ColorSplashBitmapCallback2 implements jb0.b {
    public final ColorSplashFeature feature;

    public ColorSplashBitmapCallback2(ColorSplashFeature feature) {
        this.feature = feature;
    }

    @Override // com.tradplus.ads.jb0.b
    public void s(Bitmap bitmap) {
        ColorSplashFeature.onMaskReady(this.feature, bitmap);
    }
}
