package com.caldebex.fotorsdk.editor.feature.shape;

/**
 * When run, calls ShapeCropFeature.showGuideMask for the captured feature.
 */
public final class ShapeCropSecondRunnable implements Runnable {
    public final ShapeCropFeature feature;

    public ShapeCropSecondRunnable(ShapeCropFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() {
        this.feature.showGuideMask();
    }
}
