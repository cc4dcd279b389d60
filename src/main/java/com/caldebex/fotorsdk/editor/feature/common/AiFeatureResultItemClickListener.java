package com.caldebex.fotorsdk.editor.feature.common;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Adapter item-click bridge that passes the adapter, clicked view and position to
 * AiFeatureResult.handleItemClick with the captured result.
 */
public final class AiFeatureResultItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AiFeatureResult result;

    public AiFeatureResultItemClickListener(AiFeatureResult result) {
        this.result = result;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.result.handleItemClick(baseQuickAdapter, view, i);
    }
}
