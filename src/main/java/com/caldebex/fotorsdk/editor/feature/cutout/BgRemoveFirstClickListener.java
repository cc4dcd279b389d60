/*
 * Click listener that forwards each click to the static BgRemoveFeature.onFirstClick, passing the
 * feature captured at construction and the clicked view.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

public final class BgRemoveFirstClickListener implements View.OnClickListener {
    public final BgRemoveFeature feature;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BgRemoveFeature.onFirstClick(this.feature, view);
    }

    public BgRemoveFirstClickListener(BgRemoveFeature bgRemoveFeature) {
        this.feature = bgRemoveFeature;
    }
}
