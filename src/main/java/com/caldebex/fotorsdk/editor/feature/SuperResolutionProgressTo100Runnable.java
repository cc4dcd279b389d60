/*
 * Defers one setStatus2 call with the fixed value 100 on the ProgressTimerTask supplied at
 * construction; sibling runnables do the same with 65 and 99.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

/**
 * Runnable that, when run, raises its progress task to 100.
 */
public final class SuperResolutionProgressTo100Runnable implements Runnable {

    final public ProgressTimerTask task;

    public SuperResolutionProgressTo100Runnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        this.task.setStatus2(100);
    }
}
