package com.caldebex.fotorsdk.editor.feature.cutout;

import android.graphics.Bitmap;

import com.tradplus.ads.jb0;

/**
 * Hands each delivered bitmap to DoutoneFeature.handleObtained with the captured feature.
 */
public final class DoutoneBitmapCallback implements jb0.b {
    public final DoutoneFeature feature;

    public DoutoneBitmapCallback(DoutoneFeature feature) {
        this.feature = feature;
    }

    @Override // com.tradplus.ads.jb0.b
    public void s(Bitmap bitmap) {
        DoutoneFeature.handleObtained(this.feature, bitmap);
    }
}
