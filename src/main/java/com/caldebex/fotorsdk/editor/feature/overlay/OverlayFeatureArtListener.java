/*
 * Adapts ArtProcessTask's result callback to one OverlayFeature fixed at construction. The layer
 * is forwarded exactly as received, with no null check, filtering or thread switch here.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import com.caldebex.fotorsdk.editor.art.ArtLayer;
import com.caldebex.fotorsdk.editor.art.ArtProcessTask;

/**
 * Art cutout result callback; the returned layer goes to OverlayFeature.onCutoutResult.
 */
public final class OverlayFeatureArtListener implements ArtProcessTask.ArtResultCallback {
    public final OverlayFeature feature;

    public OverlayFeatureArtListener(OverlayFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onArtResultReturned(ArtLayer layer) {
        this.feature.onCutoutResult(layer);
    }
}
