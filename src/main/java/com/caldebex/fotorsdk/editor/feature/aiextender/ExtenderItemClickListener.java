/*
 * Adapter item-click listener that forwards the adapter, the clicked view and the item position,
 * with the held AIExtenderFeature, to AIExtenderFeature.handleRatioItemClick, which does all
 * handling of the position.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ExtenderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AIExtenderFeature feature;

    public ExtenderItemClickListener(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        AIExtenderFeature.handleRatioItemClick(this.feature, baseQuickAdapter, view, i);
    }
}
