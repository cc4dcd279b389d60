package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

import com.tradplus.ads.vu2;

/**
 * Casts the result to Throwable; any other type throws ClassCastException.
 */
public final class MakeUpAiErrorCallback implements vu2 {
   @Override
   public final void onResult(Object result) {
      MakeUpAiFeature.callIgnoreError((Throwable)result);
   }
}
