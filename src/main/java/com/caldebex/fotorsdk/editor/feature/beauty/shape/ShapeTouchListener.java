package com.caldebex.fotorsdk.editor.feature.beauty.shape;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch on the compare button. The return value of handleCompareTouch decides whether the event is
 * consumed.
 */
public final class ShapeTouchListener implements View.OnTouchListener {
    public final ShapeFeature feature;

    public ShapeTouchListener(ShapeFeature shapeFeature) {
        this.feature = shapeFeature;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ShapeFeature.handleCompareTouch(this.feature, view, motionEvent);
    }
}
