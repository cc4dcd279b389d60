package com.caldebex.fotorsdk.editor.feature;

/**
 * Runnable that calls TextFeature.updatePictureParam for the held feature.
 */
public final class TextFeatureUpdateRunnable implements Runnable {
    public final TextFeature feature;

    public TextFeatureUpdateRunnable(TextFeature textFeature) {
        this.feature = textFeature;
    }

    @Override
    public final void run() {
        this.feature.updatePictureParam();
    }
}
