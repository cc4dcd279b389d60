package com.caldebex.fotorsdk.editor.feature.common;

import android.view.MotionEvent;
import android.view.View;

/**
 * Routes touches to AiFeatureResult.handleCompareTouch; returning true there makes the view consume
 * the event.
 */
public final class AiFeatureResultTouchListener implements View.OnTouchListener {
    public final AiFeatureResult result;

    public AiFeatureResultTouchListener(AiFeatureResult result) {
        this.result = result;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.result.handleCompareTouch(view, motionEvent);
    }
}
