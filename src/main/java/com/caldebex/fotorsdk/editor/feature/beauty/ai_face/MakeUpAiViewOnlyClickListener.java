package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

import android.view.View;

/**
 * Stateless click handler that forwards to the feature's static callIgnoreViewTap.
 */
public final class MakeUpAiViewOnlyClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      // Empty: it only consumes taps so they do not reach the views underneath.
   }
}
