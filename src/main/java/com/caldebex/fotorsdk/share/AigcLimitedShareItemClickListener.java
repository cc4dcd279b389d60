/*
 * Item-click listener for a BaseQuickAdapter that passes the adapter, clicked view and position to
 * onShareItemClick of the AigcLimitedShareDialog it was built with; it keeps no state of its own.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AigcLimitedShareItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AigcLimitedShareDialog dialog;

    public AigcLimitedShareItemClickListener(AigcLimitedShareDialog aigcLimitedShareDialog) {
        this.dialog = aigcLimitedShareDialog;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.dialog.onShareItemClick(baseQuickAdapter, view, i);
    }
}
