/*
 * Click listener that forwards each click to the static DoutoneFeature.bindFlipXClick, passing the
 * feature captured at construction and the clicked view.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

public final class DoutoneSecondClickListener implements View.OnClickListener {
    public final DoutoneFeature feature;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DoutoneFeature.bindFlipXClick(this.feature, view);
    }

    public DoutoneSecondClickListener(DoutoneFeature doutoneFeature) {
        this.feature = doutoneFeature;
    }
}
