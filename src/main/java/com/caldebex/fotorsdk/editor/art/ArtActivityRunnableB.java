package com.caldebex.fotorsdk.editor.art;

/**
 * Calls IBaseArtActivity.runDelayedTask for the stored activity when run.
 */
public final class ArtActivityRunnableB implements Runnable {

    public final IBaseArtActivity activity;

    public ArtActivityRunnableB(IBaseArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        IBaseArtActivity.runDelayedTask(this.activity);
    }
}
