package com.caldebex.fotorsdk.editor.feature.cutout;

/**
 * The feature and the ratio string are fixed at construction; each run passes the same pair to
 * applyRatioWithReset.
 */
public final class AiBackgroundStringRunnable implements Runnable {
    public final AiBackgroundFeature feature;
    public final String text;

    @Override // java.lang.Runnable
    public final void run() {
        this.feature.applyRatioWithReset(this.text);
    }

    public AiBackgroundStringRunnable(AiBackgroundFeature aiBackgroundFeature, String str) {
        this.feature = aiBackgroundFeature;
        this.text = str;
    }
}
