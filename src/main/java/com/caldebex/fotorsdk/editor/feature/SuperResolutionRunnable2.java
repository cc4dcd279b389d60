package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

public final class SuperResolutionRunnable2 implements Runnable {

  public final ProgressTimerTask resolution;

  public SuperResolutionRunnable2(ProgressTimerTask resolution) {
    this.resolution = resolution;
  }

  @Override
  public final void run() {
    // Raises to 20 the task captured at construction when posted.
    resolution.setStatus2(20);
  }
}
