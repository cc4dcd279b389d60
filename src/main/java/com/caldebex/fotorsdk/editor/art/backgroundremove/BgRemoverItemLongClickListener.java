/*
 * Forwards BaseQuickAdapter long clicks to BgRemoverActivity's static ratio bridge. It returns
 * that bridge's boolean to the adapter, which tells it whether the long press was consumed.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class BgRemoverItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    public final BgRemoverActivity activity;

    public BgRemoverItemLongClickListener(BgRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return BgRemoverActivity.onRatioItemLongClickBridge(activity, adapter, view, position);
    }
}
