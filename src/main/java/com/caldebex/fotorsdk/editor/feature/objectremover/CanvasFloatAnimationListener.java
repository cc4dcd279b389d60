/*
 * Adapts ValueAnimator frame updates to the canvas by passing the canvas, the float captured at
 * construction and the animator to ObjectRemoveCanvas.dispatchLeaveRingUpdate.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.animation.ValueAnimator;

public final class CanvasFloatAnimationListener implements ValueAnimator.AnimatorUpdateListener{
    public final ObjectRemoveCanvas canvas;
    /**
     * Set once in the constructor, so every frame of one animation sees the same value.
     */
    public final float value;

    public CanvasFloatAnimationListener(ObjectRemoveCanvas canvas, float f) {
        this.canvas = canvas;
        this.value = f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ObjectRemoveCanvas.dispatchLeaveRingUpdate(this.canvas, this.value, valueAnimator);
    }
}
