/*
 * Runnable that keeps a ColorRizeFeature and, when run, passes it to the static
 * ColorRizeFeature.runResetTask.
 */
package com.caldebex.fotorsdk.editor.feature.colorrize;

public final class ColorRizeResetRunnable implements Runnable {
    public final ColorRizeFeature feature;

    public ColorRizeResetRunnable(ColorRizeFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() { ColorRizeFeature.runResetTask(this.feature); }
}
