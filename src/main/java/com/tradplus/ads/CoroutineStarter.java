package com.tradplus.ads;


import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

/**
 * Creates the continuation for the block up front and starts it cancellably once the coroutine starts.
 */
final class CoroutineStarter extends CoroutineTask {
    private final CoroutineContinuation<Unit> continuation;

    public CoroutineStarter(CoroutineContext coroutineContext, Function2<? super Closeable2, ? super CoroutineContinuation<? super Unit>, ? extends Object> function2) {
        super(coroutineContext, false);
        // Created once at construction, so onStart only launches this same continuation.
        this.continuation = kotlin.coroutines.intrinsics.a.b(function2, this, this);
    }

    @Override
    protected void onStart() {
        CancellableStarter.start(this.continuation, this);
    }
}
