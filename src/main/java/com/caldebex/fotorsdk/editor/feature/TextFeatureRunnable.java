package com.caldebex.fotorsdk.editor.feature;

/**
 * Runnable that calls TextFeature.showTextTipsGuide for the held feature.
 */
public final class TextFeatureRunnable implements Runnable {
    public final TextFeature feature;

    public TextFeatureRunnable(TextFeature textFeature) {
        this.feature = textFeature;
    }

    @Override
    public final void run() {
        this.feature.showTextTipsGuide();
    }
}
