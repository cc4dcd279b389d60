/*
 * Runnable that, each time it runs, passes the captured BgRemoveFeature to the static
 * BgRemoveFeature.ExperienceStepRunner.scheduleStart, so that call can be posted.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class BgRemoveExperienceRunnable implements Runnable {
    public final BgRemoveFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        BgRemoveFeature.ExperienceStepRunner.scheduleStart(this.feature);
    }

    public BgRemoveExperienceRunnable(BgRemoveFeature bgRemoveFeature) {
        this.feature = bgRemoveFeature;
    }
}
