package com.caldebex.fotorsdk.editor.feature.beauty.clone;

/**
 * When posted, this Runnable calls the feature's applySourceBitmap.
 */
public final class FeatureLayoutTask implements Runnable {
    public final CloneFeature feature;

    public FeatureLayoutTask(CloneFeature cloneFeature) {
        this.feature = cloneFeature;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.feature.applySourceBitmap();
    }
}
