/*
 * For every click, this listener passes the captured feature and the clicked view to the static
 * BgRemoveFeature.dispatchViewClick.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

public final class BgRemoveClickListener implements View.OnClickListener {
    public final BgRemoveFeature feature;

    public BgRemoveClickListener(BgRemoveFeature feature) {
        this.feature = feature;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BgRemoveFeature.dispatchViewClick(this.feature, view);
    }
}
