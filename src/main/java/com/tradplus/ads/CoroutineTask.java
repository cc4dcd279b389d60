/*
 * Coroutine task that passes each job failure, with the task's own context, to
 * CoroutineErrorHandler and then reports it as handled by returning true.
 */
package com.tradplus.ads;

import kotlin.coroutines.CoroutineContext;

class CoroutineTask extends AbstractCoroutine<CoroutineScopeHolder> {

    public CoroutineTask(CoroutineContext context, boolean active) {
        super(context, true, active);
    }

    @Override
    protected boolean handleJobException(Throwable throwable) {
        CoroutineErrorHandler.handleException(getContext(), throwable);
        return true;
    }
}
