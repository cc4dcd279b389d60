package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

/**
 * Runnable that hands the held progress task to TonyEnhanceFeature.onCancelResolution when run.
 */
public final class TonyEnhanceCancelRunnable implements Runnable {
    public final ProgressTimerTask task;

    public TonyEnhanceCancelRunnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        TonyEnhanceFeature.onCancelResolution(this.task);
    }
}
