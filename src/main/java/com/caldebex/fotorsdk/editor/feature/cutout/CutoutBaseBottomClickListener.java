/*
 * Click listener that forwards each click to the static CutoutBaseFeature.handleBottomClick,
 * passing the feature captured at construction and the clicked view.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

public final class CutoutBaseBottomClickListener implements View.OnClickListener {
    public final CutoutBaseFeature feature;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CutoutBaseFeature.handleBottomClick(this.feature, view);
    }

    public CutoutBaseBottomClickListener(CutoutBaseFeature cutoutBaseFeature) {
        this.feature = cutoutBaseFeature;
    }
}
