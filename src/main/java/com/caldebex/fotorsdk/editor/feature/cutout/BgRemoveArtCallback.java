/*
 * Receives the bitmap produced by an art render task and hands it, together with the feature
 * captured at construction, to the static BgRemoveFeature.onArtRendered.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.editor.art.ArtRenderTask;

public final class BgRemoveArtCallback implements ArtRenderTask.ArtActionCallback {
    public final BgRemoveFeature feature;

    public BgRemoveArtCallback(BgRemoveFeature feature) {
        this.feature = feature;
    }

    @Override // com.caldebex.fotorsdk.editor.art.ArtRenderTask.ArtActionCallback
    public void onBitmapReady(Bitmap bitmap) {
        BgRemoveFeature.onArtRendered(this.feature, bitmap);
    }
}
