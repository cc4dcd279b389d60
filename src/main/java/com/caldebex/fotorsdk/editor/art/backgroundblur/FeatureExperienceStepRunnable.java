package com.caldebex.fotorsdk.editor.art.backgroundblur;

/**
 * Runnable that reports a finished feature-experience step for the given feature.
 */
public final class FeatureExperienceStepRunnable implements Runnable {
    public final BgBlurFeature feature;

    public FeatureExperienceStepRunnable(BgBlurFeature bgBlurFeature) {
        this.feature = bgBlurFeature;
    }

    @Override
    public final void run() {
        BgBlurFeature$startFeatureExperienceStep$1$StepDoneListener.onStepDone(this.feature);
    }
}
