package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Item-child click adapter: the delete button of a custom resource item removes that item.
 */
public final class BgRemoveItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final BgRemoveFeature feature;

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Only the delete button of an item removes it.
        if (view.getId() == com.caldebex.fotorsdk.editor.R.id.item_art_delete) {
            this.feature.removeCustomItem(this.feature.getResourceAdapter().getItem(i), i);
        }
    }

    public BgRemoveItemChildClickListener(BgRemoveFeature bgRemoveFeature) {
        this.feature = bgRemoveFeature;
    }
}
