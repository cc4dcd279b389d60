/*
 * Turns a BaseQuickAdapter item click into a call to ContourLayout's static contour-item handler.
 * It passes the layout and contour adapter captured at construction together with the click's
 * adapter, view and position.
 */
package com.caldebex.fotorsdk.editor.feature.weight.contour;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ContourAdapterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ContourLayout layout;
    public final ContourAdapter contourAdapter;

    public ContourAdapterItemClickListener(ContourLayout layout, ContourAdapter contourAdapter) {
        this.layout = layout;
        this.contourAdapter = contourAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ContourLayout.onContourItemClick(this.layout, this.contourAdapter, baseQuickAdapter, view, i);
    }
}
