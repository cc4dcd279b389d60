package com.caldebex.fotorsdk.editor.feature;

public final class AdjustResetRunnable implements Runnable {

  public final AdjustFeature.TipsDoneListenerD task;

  public AdjustResetRunnable(AdjustFeature.TipsDoneListenerD task) {
    this.task = task;
  }

  @Override
  public final void run() {
    // Calls invokeFinish on the task captured at construction when run.
    AdjustFeature.TipsDoneListenerD.invokeFinish(task);
  }
}
