package com.caldebex.fotorsdk.editor.feature.beauty.muscle;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards style list clicks to AiMuscleFeature.onStyleClicked. It is the same listener type as
 * the category listener, so attach each to its own adapter.
 */
public final class AiMuscleItemSelectListener implements BaseQuickAdapter.OnItemClickListener {
    public final AiMuscleFeature feature;

    public AiMuscleItemSelectListener(AiMuscleFeature aiMuscleFeature) {
        this.feature = aiMuscleFeature;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.feature.onStyleClicked(baseQuickAdapter, view, i);
    }
}
