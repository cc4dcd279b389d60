/*
 * Click listener bound to one OverlayFeature that forwards every click, with its view, to
 * onResetRotationClick.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import android.view.View;

public final class OverlayFeatureSecondClickListener implements View.OnClickListener {
    public final OverlayFeature feature;

    public OverlayFeatureSecondClickListener(OverlayFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View view) {
        this.feature.onResetRotationClick(view);
    }
}
