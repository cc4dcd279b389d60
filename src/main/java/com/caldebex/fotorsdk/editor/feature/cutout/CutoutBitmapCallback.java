/*
 * Art render callback that forwards each ready bitmap, with the captured cutout feature, to the
 * static CutoutBaseFeature.onArtRendered. It keeps no other state.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.editor.art.ArtRenderTask;

public final class CutoutBitmapCallback implements ArtRenderTask.ArtActionCallback {
    public final CutoutBaseFeature feature;

    public CutoutBitmapCallback(CutoutBaseFeature feature) {
        this.feature = feature;
    }

    @Override // com.caldebex.fotorsdk.editor.art.ArtRenderTask.ArtActionCallback
    public void onBitmapReady(Bitmap bitmap) {
        CutoutBaseFeature.onArtRendered(this.feature, bitmap);
    }
}
