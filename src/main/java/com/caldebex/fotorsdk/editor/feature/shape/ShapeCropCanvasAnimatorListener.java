/*
 * Forwards each animation frame, together with the canvas and the start and end values fixed at
 * construction, to ShapeCropCanvas.DoubleTapListener.onAnimatorUpdate. Because these fields are
 * final, an animation that needs different start or end values needs a new listener.
 */
package com.caldebex.fotorsdk.editor.feature.shape;

import android.animation.ValueAnimator;

public final class ShapeCropCanvasAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ShapeCropCanvas canvas;
    public final float startValue;
    public final float endValue;

    public ShapeCropCanvasAnimatorListener(ShapeCropCanvas canvas, float startValue, float endValue) {
        this.canvas = canvas;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ShapeCropCanvas.DoubleTapListener.onAnimatorUpdate(this.canvas, this.startValue, this.endValue, animator);
    }
}
