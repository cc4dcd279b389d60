/*
 * Adapter item click listener that forwards the adapter, clicked view and position unchanged to
 * AiChangerFeature.onAreaItemClick, along with the feature given at construction; it does no
 * checking of its own.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FeatureItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AiChangerFeature feature;

    public FeatureItemClickListener(AiChangerFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AiChangerFeature.onAreaItemClick(this.feature, adapter, view, position);
    }

}
