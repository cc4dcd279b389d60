package com.caldebex.fotorsdk.editor;

import com.airbnb.lottie.LottieListener;

/**
 * Ignores each result, cast to Throwable (a loading animation that fails to load is not reported).
 */
public final class ErrorResultHandler implements LottieListener {
   @Override
   public final void onResult(Object throwable) {
      // A non-Throwable argument fails here with ClassCastException.
      Throwable ignored = (Throwable) throwable;
   }
}
