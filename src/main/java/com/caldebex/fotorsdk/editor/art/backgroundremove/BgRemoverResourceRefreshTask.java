/*
 * Runnable that refreshes through the activity's nested ResourceTarget, passing the activity it
 * was built with.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

public final class BgRemoverResourceRefreshTask implements Runnable {

    public final BgRemoverActivity activity;

    public BgRemoverResourceRefreshTask(BgRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BgRemoverActivity.ResourceTarget.refresh(activity);
    }
}
