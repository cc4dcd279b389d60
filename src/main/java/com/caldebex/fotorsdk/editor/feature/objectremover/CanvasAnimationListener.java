/*
 * Adapts ValueAnimator frame updates to the canvas: each update hands the captured canvas and the
 * animator to the static ObjectRemoveCanvas.onSelectScaleAnimUpdate.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.animation.ValueAnimator;

public final class CanvasAnimationListener implements ValueAnimator.AnimatorUpdateListener{
    public final ObjectRemoveCanvas canvas;

    public CanvasAnimationListener(ObjectRemoveCanvas objectRemoveCanvas) {
        this.canvas = objectRemoveCanvas;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ObjectRemoveCanvas.onSelectScaleAnimUpdate(this.canvas, valueAnimator);
    }
}
