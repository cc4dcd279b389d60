package com.caldebex.fotorsdk.editor.feature.shape;

/**
 * When run, calls ShapeCropFeature.onSecondPostedRun for the captured feature.
 */
public final class ShapeCropSecondRunnable implements Runnable {
    public final ShapeCropFeature feature;

    public ShapeCropSecondRunnable(ShapeCropFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() {
        ShapeCropFeature.onSecondPostedRun(this.feature);
    }
}
