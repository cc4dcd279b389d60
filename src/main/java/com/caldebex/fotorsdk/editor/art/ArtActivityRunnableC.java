/*
 * A Runnable that, when run, hands its stored activity to the static IBaseArtActivity.runUiTask.
 */
package com.caldebex.fotorsdk.editor.art;

public final class ArtActivityRunnableC implements Runnable {

    public final IBaseArtActivity activity;

    public ArtActivityRunnableC(IBaseArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        IBaseArtActivity.runUiTask(this.activity);
    }
}
