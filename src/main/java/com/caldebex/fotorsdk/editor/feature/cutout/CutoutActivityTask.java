/*
 * Runnable holding a feature and an activity fixed at construction. When run, it passes both to
 * the static CutoutBaseFeature.onActivityReady.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import androidx.fragment.app.FragmentActivity;

public final class CutoutActivityTask implements Runnable {
    public final FragmentActivity activity;
    public final CutoutBaseFeature feature;

    public CutoutActivityTask(CutoutBaseFeature feature, FragmentActivity activity) {
        this.feature = feature;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        CutoutBaseFeature.onActivityReady(this.feature, this.activity);
    }
}
