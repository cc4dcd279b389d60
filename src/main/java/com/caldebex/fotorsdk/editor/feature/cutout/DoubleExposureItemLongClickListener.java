/*
 * Long-click listener for adapter items that passes the captured feature, adapter, view and
 * position to the static DoubleExposureFeature.dispatchItemLongClick.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class DoubleExposureItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    public final DoubleExposureFeature feature;

    public DoubleExposureItemLongClickListener(DoubleExposureFeature feature) {
        this.feature = feature;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemLongClickListener
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The dispatcher's boolean goes back to the adapter unchanged as the long-click result.
        return DoubleExposureFeature.dispatchItemLongClick(this.feature, baseQuickAdapter, view, i);
    }
}
