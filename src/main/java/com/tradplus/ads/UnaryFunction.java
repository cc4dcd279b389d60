/*
 * One-argument function type that also extends Producer with the same result type.
 */
package com.tradplus.ads;

public interface UnaryFunction<P1, R> extends Producer<R> {

  R invoke(P1 param1);
}
