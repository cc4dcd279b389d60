/*
 * Click listener bound to one OverlayFeature that forwards every click, with its view, to
 * onLayerBottomClick.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import android.view.View;

public final class OverlayFeatureClickListener implements View.OnClickListener {
    public final OverlayFeature feature;

    public OverlayFeatureClickListener(OverlayFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View view) {
        this.feature.onLayerBottomClick(view);
    }
}
