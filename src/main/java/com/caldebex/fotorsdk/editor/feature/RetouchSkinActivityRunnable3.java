/*
 * Captures a RetouchSkinFeature and a FragmentActivity at construction, and when run calls
 * showNetworkErrorDialog on that feature with that same activity, so the dialog call can be
 * deferred.
 */
package com.caldebex.fotorsdk.editor.feature;

import androidx.fragment.app.FragmentActivity;

public final class RetouchSkinActivityRunnable3 implements Runnable {
    public final RetouchSkinFeature feature;
    public final FragmentActivity activity;

    public RetouchSkinActivityRunnable3(RetouchSkinFeature retouchSkinFeature, FragmentActivity fragmentActivity) {
        this.feature = retouchSkinFeature;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        this.feature.showNetworkErrorDialog(this.activity);
    }
}
