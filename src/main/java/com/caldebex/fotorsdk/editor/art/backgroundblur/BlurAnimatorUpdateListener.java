/*
 * Forwards each ValueAnimator frame to the canvas's static alpha-animation handler, passing the
 * canvas captured at construction along with the animator.
 */
package com.caldebex.fotorsdk.editor.art.backgroundblur;

import android.animation.ValueAnimator;

public final class BlurAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BackgroundBlurCanvas canvas;

    public BlurAnimatorUpdateListener(BackgroundBlurCanvas backgroundBlurCanvas) {
        this.canvas = backgroundBlurCanvas;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        BackgroundBlurCanvas.onAlphaAnimationUpdate(this.canvas, valueAnimator);
    }
}
