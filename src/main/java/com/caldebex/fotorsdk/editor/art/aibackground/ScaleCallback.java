/*
 * Adapts MatrixTouchHelper's scale check to the four-argument Kotlin function type used as the
 * touch helper's scale callback; it forwards to allowScaleChange, which returns true.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function4;

public final class ScaleCallback implements Function4<MotionEvent, Float, Float, Float, Boolean> {

    @Override
    public final Boolean invoke(MotionEvent event, Float scale, Float pivotX, Float pivotY) {
        // Arguments arrive as event, scale, pivotX, pivotY.
        return MatrixTouchHelper.allowScaleChange(event, scale, pivotX, pivotY);
    }
}
