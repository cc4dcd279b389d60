package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click on the "-" of the generate count: lowers the count by one, down to 1.
 */
public final class AiBackgroundThirdClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // At least 1 image per generation.
        this.feature.getLayoutBinding().layoutGenerate.tvGenerateNum.setText(String.valueOf(Math.max(this.feature.getGenerateCount() - 1, 1)));
        this.feature.updateCountButtons();
    }

    public AiBackgroundThirdClickListener(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
