/*
 * Runnable that keeps a ColorRizeFeature and, when run, passes it to the static
 * ColorRizeFeature.runApplyTask.
 */
package com.caldebex.fotorsdk.editor.feature.colorrize;

public final class ColorRizeApplyRunnable implements Runnable {
    public final ColorRizeFeature feature;

    public ColorRizeApplyRunnable(ColorRizeFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() { ColorRizeFeature.runApplyTask(this.feature); }
}
