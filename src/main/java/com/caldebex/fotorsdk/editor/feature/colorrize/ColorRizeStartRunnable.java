package com.caldebex.fotorsdk.editor.feature.colorrize;

/**
 * Runnable that starts (a basic attempt of) the captured feature's colorize process.
 */
public final class ColorRizeStartRunnable implements Runnable {
    public final ColorRizeFeature feature;

    public ColorRizeStartRunnable(ColorRizeFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() { this.feature.startOrRetryProcess(true, false); }
}
