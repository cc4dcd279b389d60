package com.caldebex.fotorsdk.editor.feature;

public final class AdjustRefreshRunnable implements Runnable {

  public final AdjustFeature.TipsStepClickListener task;

  public AdjustRefreshRunnable(AdjustFeature.TipsStepClickListener task) {
    this.task = task;
  }

  @Override
  public final void run() {
    // Calls invokeFinish on the task captured at construction when run.
    AdjustFeature.TipsStepClickListener.invokeFinish(task);
  }
}
