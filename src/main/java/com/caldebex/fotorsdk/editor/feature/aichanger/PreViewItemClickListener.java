/*
 * Item click listener that records the clicked position as selected in both the preview dialog's
 * adapter and the dialog, then shows that item.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Selects the clicked result in the held dialog's list and shows it.
 */
public final class PreViewItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PreViewPageDialogFragment dialog;

    public PreViewItemClickListener(PreViewPageDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.dialog.getMAdapter().setSelectIndex(position);
        this.dialog.setSelectIndex(position);
        // The position indexes the adapter's data list directly.
        this.dialog.updateSelectedImage2(this.dialog.getMAdapter().getData().get(position));
    }
}
