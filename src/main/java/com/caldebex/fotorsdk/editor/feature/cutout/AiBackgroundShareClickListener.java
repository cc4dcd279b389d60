package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click bridge to dispatchRatio3Click that passes the clicked view through unchanged.
 */
public final class AiBackgroundShareClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundShareClickListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AiBackgroundFeature.dispatchRatio3Click(this.feature, view);
    }
}
