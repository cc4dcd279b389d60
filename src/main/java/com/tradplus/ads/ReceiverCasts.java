/*
 * Casts any object to an OutcomeReceiver; its type arguments are not checked at runtime.
 */
package com.tradplus.ads;

import android.os.OutcomeReceiver;

public final class ReceiverCasts {

  @SuppressWarnings("unchecked")
  public static <R, E extends Throwable> OutcomeReceiver<R, E> asOutcomeReceiver(Object object) {
    return (OutcomeReceiver<R, E>) object;
  }
}
