/*
 * Forwards each ValueAnimator frame to ContourCanvas's static update handler along with the canvas
 * captured at construction.
 */
package com.caldebex.fotorsdk.editor.feature.weight.contour;

import android.animation.ValueAnimator;

public final class ContourCanvasUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ContourCanvas canvas;

    public ContourCanvasUpdateListener(ContourCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ContourCanvas.onAnimationUpdate(this.canvas, valueAnimator);
    }
}
