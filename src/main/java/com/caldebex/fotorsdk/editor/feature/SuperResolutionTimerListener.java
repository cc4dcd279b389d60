/*
 * ProgressTimerTask progress listener that binds a SuperResolutionFeature and a java.util.Timer.
 * For each progress value, it calls the feature's onPreviewProgress with that timer and the value.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

import java.util.Timer;

public final class SuperResolutionTimerListener implements ProgressTimerTask.ProgressListener {

  public final SuperResolutionFeature feature;
  public final Timer timer;

  public SuperResolutionTimerListener(SuperResolutionFeature feature, Timer timer) {
    this.feature = feature;
    this.timer = timer;
  }

  @Override
  public final void onProgress(int progress) {
    feature.onPreviewProgress(timer, progress);
  }
}
