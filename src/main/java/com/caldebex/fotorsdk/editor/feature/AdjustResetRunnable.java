/*
 * Runnable that forwards the TipsDoneListenerD stored at construction to the static
 * TipsDoneListenerD.invokeFinishTips when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class AdjustResetRunnable implements Runnable {

  public final TipsDoneListenerD task;

  public AdjustResetRunnable(TipsDoneListenerD task) {
    this.task = task;
  }

  @Override
  public final void run() {
    TipsDoneListenerD.invokeFinishTips(task);
  }
}
