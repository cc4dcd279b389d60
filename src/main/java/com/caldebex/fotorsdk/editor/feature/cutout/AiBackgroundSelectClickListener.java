package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click bridge to dispatchCustomCutoutClick that passes the clicked view through unchanged.
 */
public final class AiBackgroundSelectClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundSelectClickListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AiBackgroundFeature.dispatchCustomCutoutClick(this.feature, view);
    }
}
