/*
 * Runnable that passes the TiltShiftFeature captured at construction to the static
 * TiltShiftFeature.captureBitmapAsync when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class TiltShiftApplyRunnable implements Runnable {

  public final TiltShiftFeature feature;

  public TiltShiftApplyRunnable(TiltShiftFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    TiltShiftFeature.captureBitmapAsync(feature);
  }
}
