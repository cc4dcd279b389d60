package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * The view is fixed at construction; each run passes it with the feature to dispatchAnchorClick.
 */
public final class AiBackgroundViewRunnable implements Runnable {
    public final AiBackgroundFeature feature;
    public final View view;

    @Override // java.lang.Runnable
    public final void run() {
        AiBackgroundFeature.dispatchAnchorClick(this.feature, this.view);
    }

    public AiBackgroundViewRunnable(AiBackgroundFeature aiBackgroundFeature, View view) {
        this.feature = aiBackgroundFeature;
        this.view = view;
    }
}
