package com.caldebex.fotorsdk.editor;

import com.airbnb.lottie.LottieListener;

/**
 * Passes each result, cast to Throwable, to FotorEditorActivity.bridgeIgnoreError.
 */
public final class ErrorResultHandler implements LottieListener {
   @Override
   public final void onResult(Object throwable) {
      // A non-Throwable argument fails here with ClassCastException.
      FotorEditorActivity.bridgeIgnoreError((Throwable)throwable);
   }
}
