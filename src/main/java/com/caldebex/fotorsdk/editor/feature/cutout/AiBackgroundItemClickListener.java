package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Group-list item clicks go to onGroupItemClick with the adapter, view and position passed
 * through unchanged.
 */
public final class AiBackgroundItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundItemClickListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.feature.onGroupItemClick(baseQuickAdapter, view, i);
    }
}
