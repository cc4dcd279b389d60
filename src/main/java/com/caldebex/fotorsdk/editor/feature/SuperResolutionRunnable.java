package com.caldebex.fotorsdk.editor.feature;

public final class SuperResolutionRunnable implements Runnable {

  public final SuperResolutionFeature feature;

  public SuperResolutionRunnable(SuperResolutionFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    // Calls resetProgressUi on the feature captured at construction.
    feature.resetProgressUi();
  }
}
