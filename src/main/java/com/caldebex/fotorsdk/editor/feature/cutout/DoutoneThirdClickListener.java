/*
 * Click listener that forwards each click to the static DoutoneFeature.bindFlipYClick, passing the
 * feature captured at construction and the clicked view.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

public final class DoutoneThirdClickListener implements View.OnClickListener {
    public final DoutoneFeature feature;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DoutoneFeature.bindFlipYClick(this.feature, view);
    }

    public DoutoneThirdClickListener(DoutoneFeature doutoneFeature) {
        this.feature = doutoneFeature;
    }
}
