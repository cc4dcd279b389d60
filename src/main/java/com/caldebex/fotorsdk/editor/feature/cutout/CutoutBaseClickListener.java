/*
 * Click listener that forwards each click to the static CutoutBaseFeature.handleClick, passing the
 * feature captured at construction and the clicked view.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

public final class CutoutBaseClickListener implements View.OnClickListener {
    public final CutoutBaseFeature feature;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CutoutBaseFeature.handleClick(this.feature, view);
    }

    public CutoutBaseClickListener(CutoutBaseFeature cutoutBaseFeature) {
        this.feature = cutoutBaseFeature;
    }
}
