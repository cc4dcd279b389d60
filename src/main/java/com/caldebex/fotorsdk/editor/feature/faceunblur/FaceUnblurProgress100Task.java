/*
 * Runnable holding one ProgressTimerTask. Running it passes that task to
 * FaceUnblurFeature.applyProgress100, so the final progress step can be posted or scheduled.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

public final class FaceUnblurProgress100Task implements Runnable {
    public final ProgressTimerTask target;

    public FaceUnblurProgress100Task(final ProgressTimerTask target) {
        this.target = target;
    }

    @Override
    public final void run() {
        FaceUnblurFeature.applyProgress100(this.target);
    }
}
