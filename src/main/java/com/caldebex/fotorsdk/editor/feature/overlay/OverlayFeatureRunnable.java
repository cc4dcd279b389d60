/*
 * Runnable that calls OverlayFeature.dispatchRefreshOverlay for the captured feature each time it
 * runs.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

public final class OverlayFeatureRunnable implements Runnable {
    public final OverlayFeature feature;

    public OverlayFeatureRunnable(OverlayFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() {
        OverlayFeature.dispatchRefreshOverlay(this.feature);
    }
}
