/*
 * Holds the feature given at construction and adds no logic of its own. Unlike
 * BgRemoveItemClickListener2, it calls an instance method on the feature rather than a static
 * dispatcher.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Resource item clicks go to BgRemoveFeature.onResourceItemClick with the arguments passed through.
 */
public final class BgRemoveItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BgRemoveFeature feature;

    public BgRemoveItemClickListener(BgRemoveFeature feature) {
        this.feature = feature;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.feature.onResourceItemClick(baseQuickAdapter, view, i);
    }
}
