package com.caldebex.fotorsdk.editor.feature;

public final class AdjustCommitRunnable implements Runnable {

  public final AdjustFeature.TipsDoneListenerC task;

  public AdjustCommitRunnable(AdjustFeature.TipsDoneListenerC task) {
    this.task = task;
  }

  @Override
  public final void run() {
    // Calls invokeFinish on the task captured at construction when run.
    AdjustFeature.TipsDoneListenerC.invokeFinish(task);
  }
}
