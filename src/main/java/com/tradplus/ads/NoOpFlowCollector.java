package com.tradplus.ads;

/**
 * Collector that ignores every emitted value.
 */
public final class NoOpFlowCollector implements ValueCollector<Object> {

    public static final NoOpFlowCollector INSTANCE = new NoOpFlowCollector();

    private NoOpFlowCollector() {

    }

    /**
     * Returns up5.a for every value without using the value or the continuation.
     */
    @Override public Object emit(Object value, CoroutineContinuation<? super up5> $completion) {
        return up5.a;
    }
}
