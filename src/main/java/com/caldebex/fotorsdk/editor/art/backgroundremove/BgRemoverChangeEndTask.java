/*
 * Runnable that passes its stored activity to BgRemoverActivity.onChangeEndBridge when it is run.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

public final class BgRemoverChangeEndTask implements Runnable {

    public final BgRemoverActivity activity;

    public BgRemoverChangeEndTask(BgRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BgRemoverActivity.onChangeEndBridge(activity);
    }
}
