package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click bridge for ratio row 3 of the ratio popup: selects that row's ratio (onRatioSelected).
 */
public final class AiBackgroundShareClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundShareClickListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.feature.onRatioSelected(this.feature.getPopBinding().tvRatio3);
    }
}
