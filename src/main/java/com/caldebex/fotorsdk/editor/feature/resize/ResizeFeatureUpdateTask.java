package com.caldebex.fotorsdk.editor.feature.resize;

/**
 * When run, calls ExperienceStepListener.scheduleFinish on the held feature.
 */
public final class ResizeFeatureUpdateTask implements Runnable {
    public final ResizeFeature feature;

    public ResizeFeatureUpdateTask(ResizeFeature resizeFeature) {
        this.feature = resizeFeature;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ResizeFeature.ExperienceStepListener.scheduleFinish(this.feature);
    }
}
