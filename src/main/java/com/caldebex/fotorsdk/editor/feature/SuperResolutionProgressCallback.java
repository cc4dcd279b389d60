package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

/**
 * Progress listener that passes each value, along with the held task, to
 * SuperResolutionTask.publishStep.
 */
public final class SuperResolutionProgressCallback implements ProgressTimerTask.ProgressListener {
    public final SuperResolutionFeature.SuperResolutionTask task;

    public SuperResolutionProgressCallback(SuperResolutionFeature.SuperResolutionTask superResolutionTask) {
        this.task = superResolutionTask;
    }

    @Override
    public final void onProgress(int i) {
        this.task.publishStep(i);
    }
}
