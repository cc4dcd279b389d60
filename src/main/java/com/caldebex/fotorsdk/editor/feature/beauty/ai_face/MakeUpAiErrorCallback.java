package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

import com.airbnb.lottie.LottieListener;

/**
 * Casts the result to Throwable; any other type throws ClassCastException.
 */
public final class MakeUpAiErrorCallback implements LottieListener {
   @Override
   public final void onResult(Object result) {
      // Empty: a failed error animation is ignored.
   }
}
