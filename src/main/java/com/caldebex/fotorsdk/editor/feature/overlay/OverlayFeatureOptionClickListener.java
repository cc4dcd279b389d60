/*
 * Click listener bound to one OverlayFeature that forwards every click, with its view, to
 * onAddOverlayClick.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import android.view.View;

public final class OverlayFeatureOptionClickListener implements View.OnClickListener {
    public final OverlayFeature feature;

    public OverlayFeatureOptionClickListener(OverlayFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View view) {
        this.feature.onAddOverlayClick(view);
    }
}
