/*
 * Handles clicks on child views inside adapter items, not whole-item clicks. It passes the
 * captured feature, adapter, child view and position to the static
 * DoubleExposureFeature.dispatchItemChildClick.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class DoubleExposureItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final DoubleExposureFeature feature;

    public DoubleExposureItemChildClickListener(DoubleExposureFeature feature) {
        this.feature = feature;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        DoubleExposureFeature.dispatchItemChildClick(this.feature, baseQuickAdapter, view, i);
    }
}
