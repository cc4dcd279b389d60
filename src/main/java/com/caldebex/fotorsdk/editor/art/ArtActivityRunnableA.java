package com.caldebex.fotorsdk.editor.art;

/**
 * Posted once the panel is laid out: shows the stored activity's paint tips (IBaseArtActivity.showPaintTips).
 */
public final class ArtActivityRunnableA implements Runnable {

    public final IBaseArtActivity activity;

    public ArtActivityRunnableA(IBaseArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showPaintTips();
    }
}
