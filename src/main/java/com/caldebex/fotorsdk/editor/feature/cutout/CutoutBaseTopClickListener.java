/*
 * Click listener that forwards each click to the static CutoutBaseFeature.handleTopClick, passing
 * the feature captured at construction and the clicked view.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

public final class CutoutBaseTopClickListener implements View.OnClickListener {
    public final CutoutBaseFeature feature;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CutoutBaseFeature.handleTopClick(this.feature, view);
    }

    public CutoutBaseTopClickListener(CutoutBaseFeature cutoutBaseFeature) {
        this.feature = cutoutBaseFeature;
    }
}
