package com.tradplus.ads;


import kotlin.Unit;
/**
 * Collector that ignores every emitted value.
 */
public final class NoOpFlowCollector implements ValueCollector<Object> {

    public static final NoOpFlowCollector INSTANCE = new NoOpFlowCollector();

    private NoOpFlowCollector() {

    }

    /**
     * Returns Unit.INSTANCE for every value without using the value or the continuation.
     */
    @Override public Object emit(Object value, CoroutineContinuation<? super Unit> $completion) {
        return Unit.INSTANCE;
    }
}
