package com.caldebex.fotorsdk.editor.feature;

public final class AdjustDismissRunnable implements Runnable {

  public final AdjustFeature.TipsDismissListener listener;

  public AdjustDismissRunnable(AdjustFeature.TipsDismissListener listener) {
    this.listener = listener;
  }

  @Override
  public final void run() {
    // Calls invokeFinish on the listener captured at construction when run.
    AdjustFeature.TipsDismissListener.invokeFinish(listener);
  }
}
