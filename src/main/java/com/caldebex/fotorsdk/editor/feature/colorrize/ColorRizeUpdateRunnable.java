/*
 * Runnable that keeps a ColorRizeFeature and, when run, passes it to the static
 * ColorRizeFeature.runUpdateTask.
 */
package com.caldebex.fotorsdk.editor.feature.colorrize;

public final class ColorRizeUpdateRunnable implements Runnable {
    public final ColorRizeFeature feature;

    public ColorRizeUpdateRunnable(ColorRizeFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() { ColorRizeFeature.runUpdateTask(this.feature); }
}
