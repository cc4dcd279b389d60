/*
 * Item-click adapter for the resource list: each click goes to the static
 * BgRemoveFeature.handleItemClick together with the feature captured at construction.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class BgRemoveItemClickListener3 implements BaseQuickAdapter.OnItemClickListener {
    public final BgRemoveFeature feature;

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The adapter, clicked view and position reach handleItemClick unchanged, and no bounds
        // check on the position is made here.
        BgRemoveFeature.handleItemClick(this.feature, baseQuickAdapter, view, i);
    }

    public BgRemoveItemClickListener3(BgRemoveFeature bgRemoveFeature) {
        this.feature = bgRemoveFeature;
    }
}
