/*
 * Touch listener that lets AiFillFeature.onPreviewTouchBridge handle each event for the held
 * feature and returns its boolean unchanged, so that method decides whether the event is consumed.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.MotionEvent;
import android.view.View;

public final class AiFillTouchListener implements View.OnTouchListener {
    public final AiFillFeature feature;

    public AiFillTouchListener(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return AiFillFeature.onPreviewTouchBridge(this.feature, view, motionEvent);
    }
}
