package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

/**
 * Runnable that hands the held progress task to TonyEnhanceFeature.onDismissResolution when run.
 */
public final class TonyEnhanceDismissRunnable implements Runnable {
    public final ProgressTimerTask task;

    public TonyEnhanceDismissRunnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        TonyEnhanceFeature.onDismissResolution(this.task);
    }
}
