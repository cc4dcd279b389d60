/*
 * Runnable that, when run, calls showNetworkErrorDialog on the held SuperResolutionFeature with
 * the held FragmentActivity, both fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import androidx.fragment.app.FragmentActivity;

public final class SuperResolutionStartRunnable implements Runnable {
    public final SuperResolutionFeature feature;
    public final FragmentActivity activity;

    public SuperResolutionStartRunnable(SuperResolutionFeature superResolutionFeature, FragmentActivity fragmentActivity) {
        this.feature = superResolutionFeature;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        this.feature.showNetworkErrorDialog(this.activity);
    }
}
