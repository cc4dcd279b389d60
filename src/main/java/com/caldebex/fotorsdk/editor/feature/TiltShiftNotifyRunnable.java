/*
 * Runnable that passes the TiltShiftFeature captured at construction to the static
 * TiltShiftFeature.publishFocusBitmapAsync when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class TiltShiftNotifyRunnable implements Runnable {

  public final TiltShiftFeature feature;

  public TiltShiftNotifyRunnable(TiltShiftFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    TiltShiftFeature.publishFocusBitmapAsync(feature);
  }
}
