/*
 * Runnable that holds a ProgressTimerTask and, each time it runs, passes that task to the static
 * RetouchSkinFeature.reportProgress100.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

public final class ResolutionTaskRunnable implements Runnable {

  public final ProgressTimerTask resolution;

  public ResolutionTaskRunnable(ProgressTimerTask resolution) {
    this.resolution = resolution;
  }

  @Override
  public final void run() {
    RetouchSkinFeature.reportProgress100(resolution);
  }
}
