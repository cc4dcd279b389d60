/*
 * Runnable that passes the TipsDoneListenerB stored at construction to the static
 * TipsDoneListenerB.invokeFinishTips when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class AdjustUpdateRunnable implements Runnable {

  public final TipsDoneListenerB task;

  public AdjustUpdateRunnable(TipsDoneListenerB task) {
    this.task = task;
  }

  @Override
  public final void run() {
    TipsDoneListenerB.invokeFinishTips(task);
  }
}
