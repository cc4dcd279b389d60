/*
 * Click listener bound to one OverlayFeature that forwards every click, with its view, to
 * onLayerNextClick.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import android.view.View;

public final class OverlayFeatureSixthClickListener implements View.OnClickListener {
    public final OverlayFeature feature;

    public OverlayFeatureSixthClickListener(OverlayFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View view) {
        this.feature.onLayerNextClick(view);
    }
}
