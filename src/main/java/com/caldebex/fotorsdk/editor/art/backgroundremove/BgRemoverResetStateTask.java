/*
 * Runnable that passes its stored activity to the static BgRemoverActivity.resetStateBridge when
 * it is run.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

public final class BgRemoverResetStateTask implements Runnable {

    public final BgRemoverActivity activity;

    public BgRemoverResetStateTask(BgRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BgRemoverActivity.resetStateBridge(activity);
    }
}
