/*
 * Animator update listener that forwards every animation frame, with its ValueAnimator, to
 * AiChangerFeature.onFooterAnimationUpdate together with the feature held since construction.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.animation.ValueAnimator;

public final class FeatureAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AiChangerFeature feature;

    public FeatureAnimatorUpdateListener(AiChangerFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        AiChangerFeature.onFooterAnimationUpdate(this.feature, animation);
    }

}
