/*
 * Lowers the running thread to background priority, then runs the subclass's runTask.
 */
package com.tradplus.ads;

import android.os.Process;

public abstract class PriorityRunnable implements Runnable {
    protected abstract void runTask();

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runTask();
    }
}
