/*
 * Forwards BaseQuickAdapter item child clicks to BgRemoverActivity through its static bridge. It
 * passes the stored activity and the unchanged adapter, child view and position.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class BgRemoverItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final BgRemoverActivity activity;

    public BgRemoverItemChildClickListener(BgRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BgRemoverActivity.onItemChildClickBridge(activity, adapter, view, position);
    }
}
