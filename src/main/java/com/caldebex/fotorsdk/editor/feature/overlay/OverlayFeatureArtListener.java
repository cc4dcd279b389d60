package com.caldebex.fotorsdk.editor.feature.overlay;

import com.caldebex.fotorsdk.editor.art.ArtLayer;
import com.caldebex.fotorsdk.editor.art.ArtProcessTask;

/**
 * Art cutout result callback; the returned layer goes to OverlayFeature.dispatchCutoutResult.
 */
public final class OverlayFeatureArtListener implements ArtProcessTask.ArtResultCallback {
    public final OverlayFeature feature;

    public OverlayFeatureArtListener(OverlayFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onResult(ArtLayer layer) {
        OverlayFeature.dispatchCutoutResult(this.feature, layer);
    }
}
