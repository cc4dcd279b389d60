package com.caldebex.fotorsdk.editor.feature.beauty.eye;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Touch adapter for the compare button. The boolean from dispatchCompareTouch decides whether the
 * touch is consumed.
 */
public final class FeatureTouchListener implements View.OnTouchListener {
    public final BeautyEyeBaseFeature feature;
    public final ImageButton button;

    public FeatureTouchListener(BeautyEyeBaseFeature feature, ImageButton button) {
        this.feature = feature;
        this.button = button;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return BeautyEyeBaseFeature.dispatchCompareTouch(feature, button, view, motionEvent);
    }
}
