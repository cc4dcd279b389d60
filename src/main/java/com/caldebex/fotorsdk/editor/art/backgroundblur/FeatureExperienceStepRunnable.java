package com.caldebex.fotorsdk.editor.art.backgroundblur;

/**
 * Runnable posted once the feature-experience steps are done: leaves the given feature (as its cancel button does).
 */
public final class FeatureExperienceStepRunnable implements Runnable {
    public final BgBlurFeature feature;

    public FeatureExperienceStepRunnable(BgBlurFeature bgBlurFeature) {
        this.feature = bgBlurFeature;
    }

    @Override
    public final void run() {
        this.feature.onCancelClick();
    }
}
