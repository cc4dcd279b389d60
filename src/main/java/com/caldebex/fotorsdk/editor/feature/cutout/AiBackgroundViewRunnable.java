package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * The view is fixed at construction; each run clears the feature's results, hides the view and
 * re-applies the panel's proportion.
 */
public final class AiBackgroundViewRunnable implements Runnable {
    public final AiBackgroundFeature feature;
    public final View view;

    @Override // java.lang.Runnable
    public final void run() {
        // Confirmed reset of the custom cutout: clears the results and hides the view.
        this.feature.clearViewModel();
        this.view.setVisibility(android.view.View.GONE);
        final com.caldebex.fotorsdk.editor.art.ArtPanelView panel = this.feature.getArtPanelView();
        if (panel != null) {
            panel.post(panel::performProportion);
        }
    }

    public AiBackgroundViewRunnable(AiBackgroundFeature aiBackgroundFeature, View view) {
        this.feature = aiBackgroundFeature;
        this.view = view;
    }
}
