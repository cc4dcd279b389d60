/*
 * Click listener that forwards each click to the static BgRemoveFeature.onSecondClick, passing the
 * feature captured at construction and the clicked view.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

public final class BgRemoveSecondClickListener implements View.OnClickListener {
    public final BgRemoveFeature feature;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BgRemoveFeature.onSecondClick(this.feature, view);
    }

    public BgRemoveSecondClickListener(BgRemoveFeature bgRemoveFeature) {
        this.feature = bgRemoveFeature;
    }
}
