/*
 * Click listener bound to one OverlayFeature that forwards every click, with its view, to
 * onLayerTopClick.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import android.view.View;

public final class OverlayFeatureFourthClickListener implements View.OnClickListener {
    public final OverlayFeature feature;

    public OverlayFeatureFourthClickListener(OverlayFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View view) {
        this.feature.onLayerTopClick(view);
    }
}
