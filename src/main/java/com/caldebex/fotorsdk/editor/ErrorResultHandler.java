package com.caldebex.fotorsdk.editor;

import com.tradplus.ads.vu2;

/**
 * Passes each result, cast to Throwable, to FotorEditorActivity.bridgeIgnoreError.
 */
public final class ErrorResultHandler implements vu2 {
   @Override
   public final void onResult(Object throwable) {
      // A non-Throwable argument fails here with ClassCastException.
      FotorEditorActivity.bridgeIgnoreError((Throwable)throwable);
   }
}
