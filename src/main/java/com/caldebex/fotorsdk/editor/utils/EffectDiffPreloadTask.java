package com.caldebex.fotorsdk.editor.utils;

/**
 * Runs EffectDiffLoader.downloadPreviewPack for the given loader on whatever thread runs this
 * task.
 */
public final class EffectDiffPreloadTask implements Runnable {
    public final EffectDiffLoader loader;

    public EffectDiffPreloadTask(EffectDiffLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        EffectDiffLoader.downloadPreviewPack(this.loader);
    }
}
