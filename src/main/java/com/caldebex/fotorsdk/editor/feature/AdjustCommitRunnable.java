/*
 * Runnable that, when run, hands the TipsDoneListenerC given to its constructor to the static
 * TipsDoneListenerC.invokeFinishTips.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class AdjustCommitRunnable implements Runnable {

  public final TipsDoneListenerC task;

  public AdjustCommitRunnable(TipsDoneListenerC task) {
    this.task = task;
  }

  @Override
  public final void run() {
    TipsDoneListenerC.invokeFinishTips(task);
  }
}
