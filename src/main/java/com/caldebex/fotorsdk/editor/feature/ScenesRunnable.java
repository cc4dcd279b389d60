package com.caldebex.fotorsdk.editor.feature;

public final class ScenesRunnable implements Runnable {

  public final ScenesFeature feature;

  public ScenesRunnable(ScenesFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    // Wraps updateLayout so it can be posted as a Runnable.
    feature.updateLayout();
  }
}
