/*
 * Runnable that passes the TipsDismissListener captured at construction to the static
 * TipsDismissListener.invokeFinishTips each time run is called.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class AdjustDismissRunnable implements Runnable {

  public final TipsDismissListener listener;

  public AdjustDismissRunnable(TipsDismissListener listener) {
    this.listener = listener;
  }

  @Override
  public final void run() {
    TipsDismissListener.invokeFinishTips(listener);
  }
}
