package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Second adapter item-click callback. Unlike AiClothesItemClickListener, it forwards to
 * onPresetSelected, so the two must not be swapped.
 */
public final class AiClothesItemSelectListener implements BaseQuickAdapter.OnItemClickListener {

    public final AiClothesFeature feature;

    public AiClothesItemSelectListener(AiClothesFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter,
                                  View view, int i) {
        this.feature.onPresetSelected(baseQuickAdapter, view, i);
    }
}
