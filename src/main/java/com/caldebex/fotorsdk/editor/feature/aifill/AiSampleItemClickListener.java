/*
 * Item-click listener that forwards the adapter, clicked view and position, with the held
 * fragment, to the static AiSampleAndHistoryFragment.onItemClick.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AiSampleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AiSampleAndHistoryFragment fragment;

    public AiSampleItemClickListener(AiSampleAndHistoryFragment aiSampleAndHistoryFragment) {
        this.fragment = aiSampleAndHistoryFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        AiSampleAndHistoryFragment.onItemClick(this.fragment, baseQuickAdapter, view, i);
    }
}
