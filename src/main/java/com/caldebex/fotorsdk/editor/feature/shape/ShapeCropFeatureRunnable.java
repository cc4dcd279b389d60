package com.caldebex.fotorsdk.editor.feature.shape;

/**
 * When run, calls ShapeCropFeature.setupCanvas for the captured feature.
 */
public final class ShapeCropFeatureRunnable implements Runnable {
    public final ShapeCropFeature feature;

    public ShapeCropFeatureRunnable(ShapeCropFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() {
        this.feature.setupCanvas();
    }
}
