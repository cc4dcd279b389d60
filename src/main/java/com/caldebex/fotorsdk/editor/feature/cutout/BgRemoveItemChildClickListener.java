package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Item-child click adapter. The adapter, the child view and the position go unchanged to
 * BgRemoveFeature.handleItemChildClick.
 */
public final class BgRemoveItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final BgRemoveFeature feature;

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BgRemoveFeature.handleItemChildClick(this.feature, baseQuickAdapter, view, i);
    }

    public BgRemoveItemChildClickListener(BgRemoveFeature bgRemoveFeature) {
        this.feature = bgRemoveFeature;
    }
}
