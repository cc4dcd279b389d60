package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Item clicks go to dispatchItemClick; group clicks use BgRemoveItemClickListener2 and
 * dispatchGroupItemClick instead.
 */
public final class BgRemoveItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BgRemoveFeature feature;

    public BgRemoveItemClickListener(BgRemoveFeature feature) {
        this.feature = feature;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BgRemoveFeature.dispatchItemClick(this.feature, baseQuickAdapter, view, i);
    }
}
