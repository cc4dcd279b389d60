package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

/**
 * Runnable that hands the held progress task to TonyEnhanceFeature.onFinishResolution when run.
 */
public final class TonyEnhanceFinishRunnable implements Runnable {
    public final ProgressTimerTask task;

    public TonyEnhanceFinishRunnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        TonyEnhanceFeature.onFinishResolution(this.task);
    }
}
