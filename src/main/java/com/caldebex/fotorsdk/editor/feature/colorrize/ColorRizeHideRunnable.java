/*
 * Runnable that keeps a ColorRizeFeature and, when run, passes it to the static
 * ColorRizeFeature.runHideTask.
 */
package com.caldebex.fotorsdk.editor.feature.colorrize;

public final class ColorRizeHideRunnable implements Runnable {
    public final ColorRizeFeature feature;

    public ColorRizeHideRunnable(ColorRizeFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() { ColorRizeFeature.runHideTask(this.feature); }
}
