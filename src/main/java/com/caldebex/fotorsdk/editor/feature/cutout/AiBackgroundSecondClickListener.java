package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click on the generate button: starts a generation unless it is a fast repeat click.
 */
public final class AiBackgroundSecondClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A 100 ms fast-click guard keeps a double tap from sending two generate requests.
        if (com.caldebex.fotorsdk.utils.FastClickUtils.isFastClick(100)) {
            return;
        }
        this.feature.generate(false, -1, true);
    }

    public AiBackgroundSecondClickListener(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
