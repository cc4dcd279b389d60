package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

/**
 * Runnable that raises the held progress task to 20 when run.
 */
public final class TonyEnhanceCancelRunnable implements Runnable {
    public final ProgressTimerTask task;

    public TonyEnhanceCancelRunnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        this.task.setStatus2(20);
    }
}
