/*
 * Click listener that sends each click and its view to AiChangerFeature.onSegmentClick for the
 * feature captured at construction.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

public final class FeatureLayoutClickListener implements View.OnClickListener {
    public final AiChangerFeature feature;

    public FeatureLayoutClickListener(AiChangerFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View v) {
        AiChangerFeature.onSegmentClick(this.feature, v);
    }
}
