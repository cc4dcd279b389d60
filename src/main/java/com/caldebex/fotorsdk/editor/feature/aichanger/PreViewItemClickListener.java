package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Passes the adapter, view and position through unchanged to onItemClick on the held dialog.
 */
public final class PreViewItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PreViewPageDialogFragment dialog;

    public PreViewItemClickListener(PreViewPageDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PreViewPageDialogFragment.onItemClick(this.dialog, adapter, view, position);
    }
}
