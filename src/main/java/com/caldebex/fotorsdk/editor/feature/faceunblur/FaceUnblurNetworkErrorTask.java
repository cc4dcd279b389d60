/*
 * Holds a feature and an activity so that running it later calls
 * FaceUnblurFeature.showNetworkErrorFor with both. The task has no logic beyond that deferred
 * call.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import androidx.fragment.app.FragmentActivity;

public final class FaceUnblurNetworkErrorTask implements Runnable {
    public final FaceUnblurFeature feature;
    public final FragmentActivity targetActivity;

    public FaceUnblurNetworkErrorTask(final FaceUnblurFeature feature, final FragmentActivity targetActivity) {
        this.feature = feature;
        this.targetActivity = targetActivity;
    }

    @Override
    public final void run() {
        FaceUnblurFeature.showNetworkErrorFor(this.feature, this.targetActivity);
    }
}
