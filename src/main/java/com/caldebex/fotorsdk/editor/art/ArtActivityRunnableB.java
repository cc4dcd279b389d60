package com.caldebex.fotorsdk.editor.art;

/**
 * Run after a delay (the resource list needs time to lay out): shows the stored activity's tip guide.
 */
public final class ArtActivityRunnableB implements Runnable {

    public final IBaseArtActivity activity;

    public ArtActivityRunnableB(IBaseArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showTipGuide();
    }
}
