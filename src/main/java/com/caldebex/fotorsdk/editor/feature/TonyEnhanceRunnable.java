package com.caldebex.fotorsdk.editor.feature;

import androidx.fragment.app.FragmentActivity;

/**
 * Holds both the feature and the activity it was built with, so showApplyFailedDialog gets that same activity
 * when run.
 */
public final class TonyEnhanceRunnable implements Runnable {
    public final TonyEnhanceFeature feature;
    public final FragmentActivity activity;

    public TonyEnhanceRunnable(TonyEnhanceFeature tonyEnhanceFeature, FragmentActivity fragmentActivity) {
        this.feature = tonyEnhanceFeature;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        this.feature.showApplyFailedDialog(this.activity);
    }
}
