package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

/**
 * Runnable that raises the held progress task to 99 when run.
 */
public final class TonyEnhanceDismissRunnable implements Runnable {
    public final ProgressTimerTask task;

    public TonyEnhanceDismissRunnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        this.task.setStatus2(99);
    }
}
