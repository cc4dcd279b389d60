/*
 * Animator update listener that passes each frame's ValueAnimator, together with the captured
 * ColorRizeFeature, to the static ColorRizeFeature.onAnimatorUpdate.
 */
package com.caldebex.fotorsdk.editor.feature.colorrize;

import android.animation.ValueAnimator;

public final class ColorRizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ColorRizeFeature feature;

    public ColorRizeAnimatorListener(ColorRizeFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) { ColorRizeFeature.onAnimatorUpdate(this.feature, valueAnimator); }
}
