/*
 * Image-processor result listener that passes each result bitmap, with the feature captured at
 * construction, to the static DoutoneFeature.handleObtained.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.graphics.Bitmap;

import com.caldebex.libcge.CGEImageProcessor;

public final class DoutoneBitmapCallback implements CGEImageProcessor.ResultListener {
    public final DoutoneFeature feature;

    public DoutoneBitmapCallback(DoutoneFeature feature) {
        this.feature = feature;
    }

    @Override // com.caldebex.libcge.CGEImageProcessor.ResultListener
    public void onResult(Bitmap bitmap) {
        DoutoneFeature.handleObtained(this.feature, bitmap);
    }
}
