/*
 * Runnable that, when run, hands the captured feature and activity to the static
 * OverlayFeature.dispatchSuperResolutionDialog, so the dialog request can be posted and carried
 * out later.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import androidx.fragment.app.FragmentActivity;

public final class OverlayFeatureDialogRunnable implements Runnable {
    public final OverlayFeature feature;
    public final FragmentActivity activity;

    public OverlayFeatureDialogRunnable(OverlayFeature feature, FragmentActivity activity) {
        this.feature = feature;
        this.activity = activity;
    }

    @Override
    public final void run() {
        OverlayFeature.dispatchSuperResolutionDialog(this.feature, this.activity);
    }
}
