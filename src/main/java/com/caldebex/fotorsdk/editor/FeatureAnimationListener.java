/*
 * Animator update listener that passes every frame of its ValueAnimator, with the held
 * EditorState, to the static EditorState.onFeatureAnimationUpdate.
 */
package com.caldebex.fotorsdk.editor;

import android.animation.ValueAnimator;

public final class FeatureAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final EditorState manager;

   public FeatureAnimationListener(EditorState manager) {
      this.manager = manager;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      EditorState.onFeatureAnimationUpdate(this.manager, animation);
   }
}
