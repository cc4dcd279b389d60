/*
 * TaskScheduler whose createFactory returns a new ThreadWorker, wrapping the ThreadFactory given
 * at construction, on each call.
 */
package com.tradplus.ads;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryProvider extends TaskScheduler {
    private final ThreadFactory threadFactory;

    public ThreadFactoryProvider(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public TaskScheduler.Worker createFactory() {
        return new ThreadWorker(this.threadFactory);
    }
}
