/*
 * Runnable wrapping one ProgressTimerTask. Its run method forwards that task to
 * FaceUnblurFeature.applyProgress65, which lets this progress step be deferred to another thread.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

public final class FaceUnblurProgress65Task implements Runnable {
    public final ProgressTimerTask target;

    public FaceUnblurProgress65Task(final ProgressTimerTask target) {
        this.target = target;
    }

    @Override
    public final void run() {
        FaceUnblurFeature.applyProgress65(this.target);
    }
}
