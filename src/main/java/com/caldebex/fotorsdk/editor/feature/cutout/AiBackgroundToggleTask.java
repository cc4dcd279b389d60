package com.caldebex.fotorsdk.editor.feature.cutout;

/**
 * Retry action of the generation failure dialog. The flag (clearOnFailure) is fixed at
 * construction and passed to handleRequestErrorCleanup when run: re-query the pending task, or
 * generate again.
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
        this.feature.handleRequestErrorCleanup(this.flag);
    }
}
