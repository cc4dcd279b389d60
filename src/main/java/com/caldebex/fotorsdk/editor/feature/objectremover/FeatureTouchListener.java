/*
 * Touch listener that forwards the captured feature, the touched view and the event to
 * ObjectRemoverFeature.bindComparedTouch.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.view.MotionEvent;
import android.view.View;

public final class FeatureTouchListener implements View.OnTouchListener{
    public final ObjectRemoverFeature feature;

    public FeatureTouchListener(ObjectRemoverFeature objectRemoverFeature) {
        this.feature = objectRemoverFeature;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's result is returned unchanged, so it alone decides whether Android treats
        // the event as consumed.
        return ObjectRemoverFeature.bindComparedTouch(this.feature, view, motionEvent);
    }
}
