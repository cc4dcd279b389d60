/*
 * Turns a BaseQuickAdapter item click into a call to ContourLayout's static color-item handler,
 * passing the captured layout with the adapter, clicked view and position unchanged.
 */
package com.caldebex.fotorsdk.editor.feature.weight.contour;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ContourLayoutItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ContourLayout layout;

    public ContourLayoutItemClickListener(ContourLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ContourLayout.onColorItemClick(this.layout, baseQuickAdapter, view, i);
    }
}
