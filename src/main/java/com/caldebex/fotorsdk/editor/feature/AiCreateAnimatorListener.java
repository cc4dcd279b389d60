/*
 * Animator update listener that binds a BaseAiCreateFeature and a key, and on every animation
 * frame passes the feature, the key and the ValueAnimator to
 * BaseAiCreateFeature.dispatchUpdateProgressText.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.animation.ValueAnimator;

public final class AiCreateAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  public final BaseAiCreateFeature feature;
  public final String key;

  public AiCreateAnimatorListener(BaseAiCreateFeature feature, String key) {
    this.feature = feature;
    this.key = key;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    BaseAiCreateFeature.dispatchUpdateProgressText(feature, key, animator);
  }
}
