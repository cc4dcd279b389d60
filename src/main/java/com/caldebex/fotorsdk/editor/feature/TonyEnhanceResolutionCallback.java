package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

import java.util.Timer;

/**
 * Progress listener that passes each value, along with the held feature and timer, to
 * TonyEnhanceFeature.postExperienceProgress.
 */
public final class TonyEnhanceResolutionCallback implements ProgressTimerTask.ProgressListener {
    public final TonyEnhanceFeature feature;
    public final Timer timer;

    public TonyEnhanceResolutionCallback(TonyEnhanceFeature tonyEnhanceFeature, Timer timer) {
        this.feature = tonyEnhanceFeature;
        this.timer = timer;
    }

    @Override
    public final void onProgress(int i) {
        this.feature.postExperienceProgress(this.timer, i);
    }
}
