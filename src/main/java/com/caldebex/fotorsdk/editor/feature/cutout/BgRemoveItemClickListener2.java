/*
 * Adapter item-click listener that passes the captured feature plus the adapter, clicked view and
 * position to the static BgRemoveFeature.dispatchGroupItemClick. The position is passed on without
 * any check.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class BgRemoveItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    public final BgRemoveFeature feature;

    public BgRemoveItemClickListener2(BgRemoveFeature feature) {
        this.feature = feature;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BgRemoveFeature.dispatchGroupItemClick(this.feature, baseQuickAdapter, view, i);
    }
}
