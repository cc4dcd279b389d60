package com.caldebex.fotorsdk.editor.feature.shape;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Adapter click listener that passes the adapter, view and position unchanged to
 * ShapeCropFeature.onShapeItemClick for the captured feature.
 */
public final class ShapeCropItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ShapeCropFeature feature;

    public ShapeCropItemClickListener(ShapeCropFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShapeCropFeature.onShapeItemClick(this.feature, adapter, view, position);
    }
}
