package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

/**
 * Runnable that hands the held progress task to TonyEnhanceFeature.onStopResolution when run.
 */
public final class TonyEnhanceStopRunnable implements Runnable {
    public final ProgressTimerTask task;

    public TonyEnhanceStopRunnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        TonyEnhanceFeature.onStopResolution(this.task);
    }
}
