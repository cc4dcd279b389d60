/*
 * Adapts ProgressTimerTask progress callbacks. Each onProgress value is forwarded to the static
 * FaceUnblurFeature.updateProgressOnUi, together with the feature and the Timer captured at
 * construction. This class keeps no other state.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

import java.util.Timer;

public final class FaceUnblurResolutionListener implements ProgressTimerTask.ProgressListener {
    public final FaceUnblurFeature feature;
    public final Timer timer;

    public FaceUnblurResolutionListener(final FaceUnblurFeature feature, final Timer timer) {
        this.feature = feature;
        this.timer = timer;
    }

    @Override
    public final void onProgress(final int n) {
        FaceUnblurFeature.updateProgressOnUi(this.feature, this.timer, n);
    }
}
