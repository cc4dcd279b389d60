/*
 * Forwards every update frame of a ValueAnimator to EyePainter.updateLeaveAnimation, together with
 * the painter and the width fixed when the listener was created.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.eye;

import android.animation.ValueAnimator;

public final class EyePainterAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final EyePainter painter;
    public final float width;

    public EyePainterAnimListener(EyePainter painter, float width) {
        this.painter = painter;
        this.width = width;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        EyePainter.updateLeaveAnimation(painter, width, valueAnimator);
    }
}
