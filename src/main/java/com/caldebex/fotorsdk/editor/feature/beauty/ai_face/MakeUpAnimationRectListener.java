/*
 * Passes every frame of a ValueAnimator to the static MakeUpAnimationView.handleRectUpdate, along
 * with the view stored at construction.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

import android.animation.ValueAnimator;

public final class MakeUpAnimationRectListener implements ValueAnimator.AnimatorUpdateListener {
   public final MakeUpAnimationView animationView;

   public MakeUpAnimationRectListener(MakeUpAnimationView animationView) {
      this.animationView = animationView;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      MakeUpAnimationView.handleRectUpdate(this.animationView, animator);
   }
}
