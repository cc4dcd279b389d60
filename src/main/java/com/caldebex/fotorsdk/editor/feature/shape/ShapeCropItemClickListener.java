package com.caldebex.fotorsdk.editor.feature.shape;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Adapter click listener that passes the position to
 * ShapeCropFeature.selectItem for the captured feature.
 */
public final class ShapeCropItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ShapeCropFeature feature;

    public ShapeCropItemClickListener(ShapeCropFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.feature.selectItem(position);
    }
}
