/*
 * Generic callback exposing a CoroutineContext and a resumeWith entry point that takes any Object.
 */
package com.tradplus.ads;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineContinuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
