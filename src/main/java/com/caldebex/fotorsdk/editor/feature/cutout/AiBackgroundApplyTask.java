package com.caldebex.fotorsdk.editor.feature.cutout;

import com.caldebex.fotorsdk.entity.BaseArtInfo;

/**
 * Defers onAiBackgroundSelected. The feature and info are fixed at construction and used unchanged
 * when run.
 */
public final class AiBackgroundApplyTask implements Runnable {
    public final BaseArtInfo info;
    public final AiBackgroundFeature feature;

    public AiBackgroundApplyTask(AiBackgroundFeature feature, BaseArtInfo info) {
        this.feature = feature;
        this.info = info;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.feature.onAiBackgroundSelected(this.info);
    }
}
