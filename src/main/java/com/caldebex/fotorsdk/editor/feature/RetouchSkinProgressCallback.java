/*
 * Progress listener that passes each progress value, together with the text and Timer fixed at
 * construction, to handleProgressUpdate of the held RetouchSkinFeature, so the feature's handler
 * receives the timer along with every update.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

import java.util.Timer;

public final class RetouchSkinProgressCallback implements ProgressTimerTask.ProgressListener {
    public final RetouchSkinFeature feature;
    public final String text;
    public final Timer timer;

    public RetouchSkinProgressCallback(RetouchSkinFeature retouchSkinFeature, String str, Timer timer) {
        this.feature = retouchSkinFeature;
        this.text = str;
        this.timer = timer;
    }

    @Override
    public final void onProgress(int i) {
        this.feature.handleProgressUpdate(this.text, this.timer, i);
    }
}
