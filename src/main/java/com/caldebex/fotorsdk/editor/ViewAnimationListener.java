package com.caldebex.fotorsdk.editor;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Forwards each animation frame for the held view to EditorState.setTopMarginStatic.
 */
public final class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final View view;

   public ViewAnimationListener(View view) {
      this.view = view;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      EditorState.setTopMarginStatic(this.view, animation);
   }
}
