/*
 * Forwards BaseQuickAdapter item clicks to BgRemoverActivity's static ratio item click bridge. It
 * passes the stored activity and the unchanged adapter, view and position.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class BgRemoverItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BgRemoverActivity activity;

    public BgRemoverItemClickListener(BgRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BgRemoverActivity.onRatioItemClickBridge(activity, adapter, view, position);
    }
}
