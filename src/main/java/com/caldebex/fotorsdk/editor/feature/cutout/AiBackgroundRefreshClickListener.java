package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click bridge to dispatchRatioClick that passes the clicked view through unchanged.
 */
public final class AiBackgroundRefreshClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundRefreshClickListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AiBackgroundFeature.dispatchRatioClick(this.feature, view);
    }
}
