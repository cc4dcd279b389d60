/*
 * Passes every frame of a ValueAnimator to the static MakeUpAnimationView.handleHighlightRect,
 * along with the view stored at construction.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

import android.animation.ValueAnimator;

public final class MakeUpAnimationHighlightListener implements ValueAnimator.AnimatorUpdateListener {
   public final MakeUpAnimationView animationView;

   public MakeUpAnimationHighlightListener(MakeUpAnimationView animationView) {
      this.animationView = animationView;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      MakeUpAnimationView.handleHighlightRect(this.animationView, animator);
   }
}
