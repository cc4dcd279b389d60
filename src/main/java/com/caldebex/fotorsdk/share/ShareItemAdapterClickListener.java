/*
 * Click listener tied to one ShareItemBaseAdapter, one ShareItemViewHolder and one ShareTarget;
 * each click hands all three plus the clicked view to ShareItemBaseAdapter.onItemViewClick, so one
 * instance serves a single bound row.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

import com.caldebex.fotorsdk.share.executor.ShareTarget;

public final class ShareItemAdapterClickListener implements View.OnClickListener {
    public final ShareItemBaseAdapter adapter;
    public final ShareItemViewHolder holder;
    public final ShareTarget shareTarget;

    public ShareItemAdapterClickListener(ShareItemBaseAdapter shareItemBaseAdapter, ShareItemViewHolder shareItemViewHolder, ShareTarget shareTarget) {
        this.adapter = shareItemBaseAdapter;
        this.holder = shareItemViewHolder;
        this.shareTarget = shareTarget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareItemBaseAdapter.onItemViewClick(this.adapter, this.holder, this.shareTarget, view);
    }
}
