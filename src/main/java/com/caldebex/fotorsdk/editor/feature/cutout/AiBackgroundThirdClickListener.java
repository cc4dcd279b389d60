package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click adapter that forwards the captured feature and the clicked view to
 * AiBackgroundFeature.dispatchDecreaseClick.
 */
public final class AiBackgroundThirdClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AiBackgroundFeature.dispatchDecreaseClick(this.feature, view);
    }

    public AiBackgroundThirdClickListener(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
