/*
 * BaseQuickAdapter item-click listener that passes the adapter, the clicked view and the position
 * unchanged to the captured feature's onToolItemClick.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class OverlayFeatureItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final OverlayFeature feature;

    public OverlayFeatureItemClickListener(OverlayFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.feature.onToolItemClick(adapter, view, position);
    }
}
