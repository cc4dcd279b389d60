/*
 * Runnable that passes the TiltShiftFeature captured at construction to the static
 * TiltShiftFeature.enableBgBlurControlsAsync when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class TiltShiftDoneRunnable implements Runnable {

  public final TiltShiftFeature feature;

  public TiltShiftDoneRunnable(TiltShiftFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    TiltShiftFeature.enableBgBlurControlsAsync(feature);
  }
}
