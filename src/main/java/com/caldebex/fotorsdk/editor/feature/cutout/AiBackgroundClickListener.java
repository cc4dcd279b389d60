package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click bridge to onCollectClick that passes the clicked view through unchanged.
 */
public final class AiBackgroundClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundClickListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.feature.onCollectClick(view);
    }
}
