/*
 * Touch listener that lets AIExtenderFeature.onShowOriginTouchListener handle each event for the
 * held feature and returns its boolean unchanged, so that method decides whether the event is
 * consumed.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

import android.view.MotionEvent;
import android.view.View;

public final class ExtenderTouchListener implements View.OnTouchListener {
    public final AIExtenderFeature feature;

    public ExtenderTouchListener(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return AIExtenderFeature.onShowOriginTouchListener(this.feature, view, motionEvent);
    }
}
