package com.caldebex.fotorsdk.editor.album;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards item child clicks, with their adapter, view and position, to the captured activity.
 */
public final class MultiPickerItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MultiPickerAct activity;

    public MultiPickerItemChildClickListener(MultiPickerAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiPickerAct.onItemChildClick(this.activity, adapter, view, position);
    }
}
