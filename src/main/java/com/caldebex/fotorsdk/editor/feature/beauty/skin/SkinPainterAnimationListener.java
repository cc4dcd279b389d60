/*
 * Forwards each animation frame to the static SkinPainter.onPulseUpdate. It holds no painter, only
 * passing along the animator.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.skin;

import android.animation.ValueAnimator;

public final class SkinPainterAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SkinPainter.onPulseUpdate(valueAnimator);
    }
}
