package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click adapter that forwards the captured feature and the clicked view to
 * AiBackgroundFeature.dispatchIncreaseClick.
 */
public final class AiBackgroundFourthClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AiBackgroundFeature.dispatchIncreaseClick(this.feature, view);
    }

    public AiBackgroundFourthClickListener(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
