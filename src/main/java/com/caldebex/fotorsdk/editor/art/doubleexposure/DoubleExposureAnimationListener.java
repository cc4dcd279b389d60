/*
 * Relays each ValueAnimator frame to a static method on DoubleExposureDownloadTask. It passes
 * along the task captured at construction and the animator that fired.
 */
package com.caldebex.fotorsdk.editor.art.doubleexposure;

import android.animation.ValueAnimator;

public final class DoubleExposureAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fixed at construction, so every frame update goes to this same task instance.
     */
    public final DoubleExposureDownloadTask owner;

    public DoubleExposureAnimationListener(DoubleExposureDownloadTask doubleExposureDownloadTask) {
        this.owner = doubleExposureDownloadTask;
    }

    @Override  // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        DoubleExposureDownloadTask.updateProgressFromAnimator(this.owner, valueAnimator);
    }
}
