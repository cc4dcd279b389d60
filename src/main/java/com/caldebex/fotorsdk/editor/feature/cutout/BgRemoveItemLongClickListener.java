package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Long-click adapter: selects the long-pressed resource item (BgRemoveFeature.selectCustomItem), and
 * its boolean is returned to the adapter unchanged.
 */
public final class BgRemoveItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    public final BgRemoveFeature feature;

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemLongClickListener
    public final boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        return this.feature.selectCustomItem(this.feature.getResourceAdapter().getItem(i));
    }

    public BgRemoveItemLongClickListener(BgRemoveFeature bgRemoveFeature) {
        this.feature = bgRemoveFeature;
    }
}
