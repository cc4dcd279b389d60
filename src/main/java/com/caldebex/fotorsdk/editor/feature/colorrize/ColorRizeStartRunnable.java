package com.caldebex.fotorsdk.editor.feature.colorrize;

/**
 * Runnable that hands off to ColorRizeFeature.runStartTask for the captured feature.
 */
public final class ColorRizeStartRunnable implements Runnable {
    public final ColorRizeFeature feature;

    public ColorRizeStartRunnable(ColorRizeFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() { ColorRizeFeature.runStartTask(this.feature); }
}
