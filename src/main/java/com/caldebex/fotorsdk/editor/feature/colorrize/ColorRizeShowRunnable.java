package com.caldebex.fotorsdk.editor.feature.colorrize;

import androidx.fragment.app.FragmentActivity;

/**
 * Runnable that calls ColorRizeFeature.runShowTask with the captured feature and activity, and
 * keeps both referenced until it runs.
 */
public final class ColorRizeShowRunnable implements Runnable {
    public final ColorRizeFeature feature;
    public final FragmentActivity activity;

    public ColorRizeShowRunnable(ColorRizeFeature feature, FragmentActivity activity) {
        this.feature = feature;
        this.activity = activity;
    }

    @Override
    public final void run() { ColorRizeFeature.runShowTask(this.feature, this.activity); }
}
