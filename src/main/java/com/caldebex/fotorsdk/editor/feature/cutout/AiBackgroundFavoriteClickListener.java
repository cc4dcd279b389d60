package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click bridge to dispatchRatio2Click that passes the clicked view through unchanged.
 */
public final class AiBackgroundFavoriteClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundFavoriteClickListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AiBackgroundFeature.dispatchRatio2Click(this.feature, view);
    }
}
