/*
 * Runnable that passes its stored activity to the static BgRemoverActivity.onChangeStartBridge
 * when it is run.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

public final class BgRemoverChangeStartTask implements Runnable {

    public final BgRemoverActivity activity;

    public BgRemoverChangeStartTask(BgRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BgRemoverActivity.onChangeStartBridge(activity);
    }
}
