/*
 * Defers one setStatus2 call with the fixed value 99 on the ProgressTimerTask supplied at
 * construction; sibling runnables do the same with 65 and 100.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

/**
 * Runnable that, when run, raises its progress task to 99.
 */
public final class SuperResolutionProgressTo99Runnable implements Runnable {
    public final ProgressTimerTask task;

    public SuperResolutionProgressTo99Runnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        this.task.setStatus2(99);
    }
}
