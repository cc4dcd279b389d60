/*
 * Touch listener that hands the feature, view and event to AiChangerFeature.onTouchSegment and
 * returns its result, so that method decides whether the event is consumed.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.MotionEvent;
import android.view.View;

public final class FeatureTouchListener implements View.OnTouchListener {
    public final AiChangerFeature feature;

    public FeatureTouchListener(AiChangerFeature feature) {
        this.feature = feature;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return AiChangerFeature.onTouchSegment(this.feature, v, event);
    }
}
