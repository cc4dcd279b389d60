package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click on the ratio control: opens the ratio popup and reports the click.
 */
public final class AiBackgroundRefreshClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundRefreshClickListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.feature.showRatioPopup();
        this.feature.reportAction("click", this.feature.getHasResult() ? "ratio_result" : "ratio");
    }
}
