package com.caldebex.fotorsdk.editor.feature;

public final class AdjustRefreshRunnable implements Runnable {

  public final TipsStepClickListener task;

  public AdjustRefreshRunnable(TipsStepClickListener task) {
    this.task = task;
  }

  @Override
  public final void run() {
    // Calls invokeFinishTips on the task captured at construction when run.
    TipsStepClickListener.invokeFinishTips(task);
  }
}
