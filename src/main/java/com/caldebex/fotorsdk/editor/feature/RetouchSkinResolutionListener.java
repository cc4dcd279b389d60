/*
 * ProgressTimerTask progress listener that forwards each reported progress value, unchanged, to
 * publishStep on the RetouchSkinFeature.ProcessTask given at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

public final class RetouchSkinResolutionListener implements ProgressTimerTask.ProgressListener {

  public final RetouchSkinFeature.ProcessTask listener;

  public RetouchSkinResolutionListener(RetouchSkinFeature.ProcessTask listener) {
    this.listener = listener;
  }

  @Override
  public final void onProgress(int progress) {
    listener.publishStep(progress);
  }
}
