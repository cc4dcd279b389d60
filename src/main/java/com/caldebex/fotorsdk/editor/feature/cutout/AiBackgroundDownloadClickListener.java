package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click bridge to dispatchRatio1Click that passes the clicked view through unchanged.
 */
public final class AiBackgroundDownloadClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundDownloadClickListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AiBackgroundFeature.dispatchRatio1Click(this.feature, view);
    }
}
