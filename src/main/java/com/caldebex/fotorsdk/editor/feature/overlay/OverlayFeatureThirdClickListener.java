/*
 * Click listener that routes each click to the static OverlayFeature.dispatchClearCutoutClick,
 * passing the captured feature and the clicked view.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import android.view.View;

public final class OverlayFeatureThirdClickListener implements View.OnClickListener {
    public final OverlayFeature feature;

    public OverlayFeatureThirdClickListener(OverlayFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View view) {
        OverlayFeature.dispatchClearCutoutClick(this.feature, view);
    }
}
