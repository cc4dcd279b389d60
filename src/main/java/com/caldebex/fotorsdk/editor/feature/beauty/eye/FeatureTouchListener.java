package com.caldebex.fotorsdk.editor.feature.beauty.eye;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Touch adapter for the compare button. It never consumes the touch.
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
        // Pressing the compare button shows the original image until released.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            feature.getEyePainter().setIsPrevImage(true);
            button.setSelected(true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            feature.getEyePainter().setIsPrevImage(false);
            button.setSelected(false);
        }
        return false;
    }
}
