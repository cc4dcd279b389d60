package com.caldebex.fotorsdk.editor.feature.beauty.clone;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns the feature's result, so CloneFeature.onCompareTouch decides whether the touch is
 * consumed.
 */
public final class CompareTouchListener implements View.OnTouchListener {
    public final CloneFeature feature;

    public CompareTouchListener(CloneFeature cloneFeature) {
        this.feature = cloneFeature;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.feature.onCompareTouch(view, motionEvent);
    }
}
