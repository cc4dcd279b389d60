/*
 * Forwards each animation frame to MakeUpAiFeature.updateLoadingText, together with the key fixed
 * at construction, so each instance always reports the same key.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

import android.animation.ValueAnimator;

public final class MakeUpAiAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final MakeUpAiFeature feature;
   public final String key;

   public MakeUpAiAnimationUpdateListener(MakeUpAiFeature feature, String key) {
      this.feature = feature;
      this.key = key;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      this.feature.updateLoadingText(this.key, animator);
   }
}
