/*
 * Runnable that passes its stored activity to the static BgRemoverActivity.dismissProgressBridge
 * when it is run.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

public final class BgRemoverDismissProgressTask implements Runnable {

    public final BgRemoverActivity activity;

    public BgRemoverDismissProgressTask(BgRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BgRemoverActivity.dismissProgressBridge(activity);
    }
}
