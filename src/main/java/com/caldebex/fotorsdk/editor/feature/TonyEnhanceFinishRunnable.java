package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

/**
 * Runnable that raises the held progress task to 100 when run.
 */
public final class TonyEnhanceFinishRunnable implements Runnable {
    public final ProgressTimerTask task;

    public TonyEnhanceFinishRunnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        this.task.setStatus2(100);
    }
}
