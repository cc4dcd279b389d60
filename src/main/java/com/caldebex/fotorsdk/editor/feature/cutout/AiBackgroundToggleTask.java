package com.caldebex.fotorsdk.editor.feature.cutout;

/**
 * The flag is fixed at construction and passed to handleLoadResult when run.
 */
public final class AiBackgroundToggleTask implements Runnable {
    public final boolean flag;
    public final AiBackgroundFeature feature;

    public AiBackgroundToggleTask(AiBackgroundFeature feature, boolean flag) {
        this.feature = feature;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.feature.handleLoadResult(this.flag);
    }
}
