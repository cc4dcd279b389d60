package com.caldebex.fotorsdk.editor.art.aibackground;

import android.view.MotionEvent;

import com.tradplus.ads.qx1;

public final class ScaleCallback implements qx1 {

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Arguments arrive as event, scale, pivotX, pivotY. Other types fail on these casts.
        return MatrixTouchHelper.allowScaleChange((MotionEvent) p1, (Float) p2, (Float) p3, (Float) p4);
    }
}
