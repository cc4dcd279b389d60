/*
 * Bridges the resource list's click callback to the feature.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Resource list item click listener. It passes the position to
 * NewFilterFeature.onFilterItemClick.
 */
public final class ItemTapListener implements BaseQuickAdapter.OnItemClickListener {

    public final NewFilterFeature feature;

    public ItemTapListener(NewFilterFeature newFilterFeature) {
        this.feature = newFilterFeature;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The adapter and view arguments are dropped, so the feature must look the item up from
        // the position alone.
        this.feature.onFilterItemClick(position);
    }
}
