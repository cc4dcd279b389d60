package com.caldebex.fotorsdk.editor.art;

/**
 * Posts IBaseArtActivity.runPostedTask for the stored activity when run.
 */
public final class ArtActivityRunnableA implements Runnable {

    public final IBaseArtActivity activity;

    public ArtActivityRunnableA(IBaseArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        IBaseArtActivity.runPostedTask(this.activity);
    }
}
