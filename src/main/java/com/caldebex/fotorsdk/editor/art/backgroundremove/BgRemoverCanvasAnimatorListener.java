/*
 * Relays each frame of a ValueAnimator to BgRemoverCanvasView by calling onMatrixAnimationUpdate
 * on the stored view with that same animator.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

import android.animation.ValueAnimator;

public final class BgRemoverCanvasAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BgRemoverCanvasView canvasView;

    public BgRemoverCanvasAnimatorListener(BgRemoverCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        canvasView.onMatrixAnimationUpdate(animator);
    }
}
