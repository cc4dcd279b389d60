/*
 * Runnable that passes its stored activity to the static BgRemoverActivity.refreshUiBridge when it
 * is run.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

public final class BgRemoverRefreshUiTask implements Runnable {

    public final BgRemoverActivity activity;

    public BgRemoverRefreshUiTask(BgRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BgRemoverActivity.refreshUiBridge(activity);
    }
}
