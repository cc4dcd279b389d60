/*
 * Static helpers for coroutine Jobs: wrapping a parent in a JobImpl handle, cancelling or checking
 * the Job found in a CoroutineContext, and disposing a handle when a Job completes. The $default
 * entry points pick the argument from the mask and then delegate to Jobs rather than calling this
 * class directly.
 */
package com.tradplus.ads;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

final class JobsKt {
    // Bit 0 of the mask marks the first argument as omitted.
    public static CompletableJob createHandle$default(Job job, int mask, Object unused) {
        return Jobs.createHandle((mask & 1) != 0 ? null : job);
    }

    public static void cancelJob$default(CoroutineContext coroutineContext, CancellationException cancellationException, int mask, Object unused) {
        // With mask 1 the given cause is dropped and null reaches Jobs.cancelJob; with mask 0 the
        // exception is passed on unchanged.
        Jobs.cancelJob(coroutineContext, (mask & 1) != 0 ? null : cancellationException);
    }

    public static final DisposableHandle attachChild(Job job, DisposableHandle handle) {
        // Registers a DisposeOnCompletion wrapping handle as the job's completion handler and
        // returns the registration handle from invokeOnCompletion.
        return job.invokeOnCompletion(new DisposeOnCompletion(handle));
    }

    public static final void cancelJob(CoroutineContext coroutineContext, CancellationException cancellationException) {
        Job job = coroutineContext.get(Job.Key);
        // A context without a Job makes cancellation a no-op.
        if (job != null) {
            job.cancel(cancellationException);
        }
    }

    public static final CompletableJob createHandle(final Job job) {
        return new JobImpl(job);
    }

    public static final void ensureActive(Job job) {
        if (job.isActive()) {
            return;
        }
        // An inactive job throws its own cancellation exception, so the caller stops with the
        // job's cause.
        throw job.getCancellationException();
    }

    public static final void ensureActiveInContext(CoroutineContext coroutineContext) {
        Job job = coroutineContext.get(Job.Key);
        // A context without a Job passes silently; otherwise the check goes to Jobs.ensureActive.
        if (job != null) {
            Jobs.ensureActive(job);
        }
    }
}
