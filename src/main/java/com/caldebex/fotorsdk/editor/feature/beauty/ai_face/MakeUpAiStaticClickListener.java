package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

import android.view.View;

/**
 * Holds no feature reference and passes clicks to the static ignoreViewTap handler.
 */
public final class MakeUpAiStaticClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      // Empty: it only consumes taps so they do not reach the views underneath.
   }
}
