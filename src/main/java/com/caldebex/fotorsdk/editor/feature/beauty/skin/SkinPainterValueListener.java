/*
 * Forwards each animator frame to the static SkinPainter.onAlphaUpdate, together with the painter
 * captured at construction.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.skin;

import android.animation.ValueAnimator;

public final class SkinPainterValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final SkinPainter painter;

    public SkinPainterValueListener(SkinPainter skinPainter) {
        this.painter = skinPainter;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SkinPainter.onAlphaUpdate(this.painter, valueAnimator);
    }
}
