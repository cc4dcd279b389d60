package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Adapter item-click callback. It passes the adapter, the clicked view and the position unchanged
 * to AiClothesFeature.onCategorySelected.
 */
public final class AiClothesItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final AiClothesFeature feature;

    public AiClothesItemClickListener(AiClothesFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter,
                                  View view2, int i) {
        this.feature.onCategorySelected(baseQuickAdapter, view2, i);
    }
}
