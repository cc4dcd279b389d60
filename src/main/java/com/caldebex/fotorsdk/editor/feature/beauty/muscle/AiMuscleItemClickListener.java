package com.caldebex.fotorsdk.editor.feature.beauty.muscle;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards category list clicks to AiMuscleFeature.onCategoryClicked with the adapter, view and
 * position unchanged.
 */
public final class AiMuscleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AiMuscleFeature feature;

    public AiMuscleItemClickListener(AiMuscleFeature aiMuscleFeature) {
        this.feature = aiMuscleFeature;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.feature.onCategoryClicked(baseQuickAdapter, view, i);
    }
}
