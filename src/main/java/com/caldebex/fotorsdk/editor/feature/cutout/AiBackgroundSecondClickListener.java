package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click adapter that forwards the captured feature and the clicked view to
 * AiBackgroundFeature.dispatchGenerateClick.
 */
public final class AiBackgroundSecondClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AiBackgroundFeature.dispatchGenerateClick(this.feature, view);
    }

    public AiBackgroundSecondClickListener(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
