package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Item clicks go to onArtItemClick, not the group handler onGroupItemClick, with the
 * arguments passed through.
 */
public final class AiBackgroundItemSelectListener implements BaseQuickAdapter.OnItemClickListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundItemSelectListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.feature.onArtItemClick(baseQuickAdapter, view, i);
    }
}
