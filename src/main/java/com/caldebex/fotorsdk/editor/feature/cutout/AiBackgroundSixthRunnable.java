package com.caldebex.fotorsdk.editor.feature.cutout;

/**
 * When run, scrolls the captured feature's list to its selected item.
 */
public final class AiBackgroundSixthRunnable implements Runnable {
    public final AiBackgroundFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        this.feature.scrollToSelectedItem();
    }

    public AiBackgroundSixthRunnable(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
