/*
 * Click listener bound to one OverlayFeature that forwards every click, with its view, to
 * onLayerUpClick.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import android.view.View;

public final class OverlayFeatureFifthClickListener implements View.OnClickListener {
    public final OverlayFeature feature;

    public OverlayFeatureFifthClickListener(OverlayFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View view) {
        this.feature.onLayerUpClick(view);
    }
}
