/*
 * Passes every frame of a ValueAnimator to the static MakeUpAnimationView.handleEffectAlpha, along
 * with the view stored at construction.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

import android.animation.ValueAnimator;

public final class MakeUpAnimationAlphaListener implements ValueAnimator.AnimatorUpdateListener {
   public final MakeUpAnimationView animationView;

   public MakeUpAnimationAlphaListener(MakeUpAnimationView animationView) {
      this.animationView = animationView;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      MakeUpAnimationView.handleEffectAlpha(this.animationView, animator);
   }
}
