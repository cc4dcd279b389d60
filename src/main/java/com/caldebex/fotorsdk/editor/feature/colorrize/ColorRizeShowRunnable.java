package com.caldebex.fotorsdk.editor.feature.colorrize;

import androidx.fragment.app.FragmentActivity;

/**
 * Runnable that shows the captured feature's too-small dialog on the captured activity, and keeps
 * both referenced until it runs.
 */
public final class ColorRizeShowRunnable implements Runnable {
    public final ColorRizeFeature feature;
    public final FragmentActivity activity;

    public ColorRizeShowRunnable(ColorRizeFeature feature, FragmentActivity activity) {
        this.feature = feature;
        this.activity = activity;
    }

    @Override
    public final void run() { this.feature.showTooSmallDialog(this.activity); }
}
