/*
 * Click listener bound to one ShareItemBaseAdapter and one ShareTarget that forwards each click,
 * with the clicked view, to ShareItemBaseAdapter.onShareTargetClick; unlike the item-view
 * listener, it carries no view holder.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

import com.caldebex.fotorsdk.share.executor.ShareTarget;

public final class ShareItemExecutorClickListener implements View.OnClickListener {
    public final ShareItemBaseAdapter adapter;
    public final ShareTarget shareTarget;

    public ShareItemExecutorClickListener(ShareItemBaseAdapter shareItemBaseAdapter, ShareTarget shareTarget) {
        this.adapter = shareItemBaseAdapter;
        this.shareTarget = shareTarget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareItemBaseAdapter.onShareTargetClick(this.adapter, this.shareTarget, view);
    }
}
