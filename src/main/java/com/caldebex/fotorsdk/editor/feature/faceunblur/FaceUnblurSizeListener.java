/*
 * Adapts ProgressTimerTask progress to an UnblurTask. Each onProgress value is passed with the
 * stored task to the static UnblurTask.publishStatic, not to an instance method.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

public final class FaceUnblurSizeListener implements ProgressTimerTask.ProgressListener {
    public final FaceUnblurFeature.UnblurTask target;

    public FaceUnblurSizeListener(final FaceUnblurFeature.UnblurTask target) {
        this.target = target;
    }

    @Override
    public final void onProgress(final int n) {
        FaceUnblurFeature.UnblurTask.publishStatic(this.target, n);
    }
}
