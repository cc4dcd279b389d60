package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click bridge to onPersonIconClick (the custom cutout button) that passes the clicked view through unchanged.
 */
public final class AiBackgroundSelectClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundSelectClickListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.feature.onPersonIconClick(view);
    }
}
