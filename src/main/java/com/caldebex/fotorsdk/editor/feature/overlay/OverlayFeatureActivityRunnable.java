/*
 * Runnable that calls showCutoutFailedDialog on the captured OverlayFeature when run. It also
 * holds the FragmentActivity passed at construction.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import androidx.fragment.app.FragmentActivity;

public final class OverlayFeatureActivityRunnable implements Runnable {
    public final OverlayFeature feature;
    public final FragmentActivity activity;

    public OverlayFeatureActivityRunnable(OverlayFeature feature, FragmentActivity activity) {
        this.feature = feature;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.feature.showCutoutFailedDialog();
    }
}
