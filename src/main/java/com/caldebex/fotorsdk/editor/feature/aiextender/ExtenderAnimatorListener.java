/*
 * Animator update listener that passes every frame's ValueAnimator, with the held
 * AIExtenderFeature, to AIExtenderFeature.onProgressAnimated, so the animated value is read there.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

import android.animation.ValueAnimator;

public final class ExtenderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AIExtenderFeature feature;

    public ExtenderAnimatorListener(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AIExtenderFeature.onProgressAnimated(this.feature, valueAnimator);
    }
}
