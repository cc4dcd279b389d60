package com.caldebex.fotorsdk.editor.feature.resize;

/**
 * When run, finishes the held feature (onCancelClick), as the experience guide does when its steps are done.
 */
public final class ResizeFeatureUpdateTask implements Runnable {
    public final ResizeFeature feature;

    public ResizeFeatureUpdateTask(ResizeFeature resizeFeature) {
        this.feature = resizeFeature;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.feature.onCancelClick();
    }
}
