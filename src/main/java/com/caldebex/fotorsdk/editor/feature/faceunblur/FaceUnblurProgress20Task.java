/*
 * Runnable holding a single ProgressTimerTask. Running it hands that task to
 * FaceUnblurFeature.applyProgress20, so this progress step can be posted or scheduled later.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

public final class FaceUnblurProgress20Task implements Runnable {
    public final ProgressTimerTask target;

    public FaceUnblurProgress20Task(final ProgressTimerTask target) {
        this.target = target;
    }

    @Override
    public final void run() {
        FaceUnblurFeature.applyProgress20(this.target);
    }
}
