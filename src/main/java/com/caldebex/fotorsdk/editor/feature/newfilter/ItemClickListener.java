/*
 * Bridges the category adapter's click callback to the feature.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Category list item click listener. It passes the position to
 * NewFilterFeature.onCategoryClick.
 */
public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final NewFilterFeature feature;

    public ItemClickListener(NewFilterFeature newFilterFeature) {
        this.feature = newFilterFeature;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The adapter and view arguments are ignored, so the feature must find the category from
        // the position alone.
        this.feature.onCategoryClick(position);
    }
}
