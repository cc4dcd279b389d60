/*
 * Runnable keeping one ProgressTimerTask. When run, it gives that task to
 * FaceUnblurFeature.applyProgress99, so this near-final progress step can be queued for later.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

public final class FaceUnblurProgress99Task implements Runnable {
    public final ProgressTimerTask target;

    public FaceUnblurProgress99Task(final ProgressTimerTask target) {
        this.target = target;
    }

    @Override
    public final void run() {
        FaceUnblurFeature.applyProgress99(this.target);
    }
}
