package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click on the "+" of the generate count: raises the count by one, up to 6.
 */
public final class AiBackgroundFourthClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // At most 6 images per generation.
        this.feature.getLayoutBinding().layoutGenerate.tvGenerateNum.setText(String.valueOf(Math.min(this.feature.getGenerateCount() + 1, 6)));
        this.feature.updateCountButtons();
    }

    public AiBackgroundFourthClickListener(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
