/*
 * Runnable that, when run, calls showApplyFailedDialog on the held SuperResolutionFeature with the
 * held FragmentActivity, both fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import androidx.fragment.app.FragmentActivity;

public final class SuperResolutionQueryRunnable implements Runnable {
    public final SuperResolutionFeature feature;
    public final FragmentActivity activity;

    public SuperResolutionQueryRunnable(SuperResolutionFeature superResolutionFeature, FragmentActivity fragmentActivity) {
        this.feature = superResolutionFeature;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        this.feature.showApplyFailedDialog(this.activity);
    }
}
