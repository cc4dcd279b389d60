/*
 * Touch listener that forwards the captured feature, region and guide view, plus the touched view
 * and the event, to ObjectRemoverFeature.bindGuideTouch.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

public final class FeatureRegionTouchListener implements View.OnTouchListener{
    public final ObjectRemoverFeature feature;
    public final Region region;
    public final View guideView;

    public FeatureRegionTouchListener(ObjectRemoverFeature objectRemoverFeature, Region region, View view) {
        this.feature = objectRemoverFeature;
        this.region = region;
        this.guideView = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's boolean is returned as is, so the handler alone decides whether Android
        // treats the event as consumed by this listener.
        return ObjectRemoverFeature.bindGuideTouch(this.feature, this.region, this.guideView, view, motionEvent);
    }
}
