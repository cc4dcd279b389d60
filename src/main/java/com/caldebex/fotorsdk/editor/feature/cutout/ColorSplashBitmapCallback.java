package com.caldebex.fotorsdk.editor.feature.cutout;

import android.graphics.Bitmap;

import com.tradplus.ads.jb0;

/**
 * Hands each delivered bitmap to ColorSplashFeature.invalidateView with the captured feature.
 */
public final class ColorSplashBitmapCallback implements jb0.b {
    public final ColorSplashFeature feature;

    public ColorSplashBitmapCallback(ColorSplashFeature feature) {
        this.feature = feature;
    }

    @Override // com.tradplus.ads.jb0.b
    public void s(Bitmap bitmap) {
        ColorSplashFeature.invalidateView(this.feature, bitmap);
    }
}
