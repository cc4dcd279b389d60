/*
 * Art render callback that passes each ready bitmap, with the captured duotone feature, to the
 * static DoutoneFeature.publishResult. It holds nothing else.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.editor.art.ArtRenderTask;

public final class DoutoneArtCallback implements ArtRenderTask.ArtActionCallback {
    public final DoutoneFeature feature;

    public DoutoneArtCallback(DoutoneFeature feature) {
        this.feature = feature;
    }

    @Override // com.caldebex.fotorsdk.editor.art.ArtRenderTask.ArtActionCallback
    public void onBitmapReady(Bitmap bitmap) {
        DoutoneFeature.publishResult(this.feature, bitmap);
    }
}
