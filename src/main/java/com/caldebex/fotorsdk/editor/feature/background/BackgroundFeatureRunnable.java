/*
 * Runnable that asks the background feature to scroll its texture list to the position fixed at
 * construction.
 */
package com.caldebex.fotorsdk.editor.feature.background;

public final class BackgroundFeatureRunnable implements Runnable {
    public final BackgroundFeature feature;
    public final int position;

    public BackgroundFeatureRunnable(BackgroundFeature feature, int position) {
        this.feature = feature;
        this.position = position;
    }

    @Override
    public final void run() {
        this.feature.scrollRecycleTexture(this.position);
    }
}
