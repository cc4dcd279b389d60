/*
 * Runnable that passes the TiltShiftFeature captured at construction to the static
 * TiltShiftFeature.clickPendingButtonAsync when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class TiltShiftResetRunnable implements Runnable {

  public final TiltShiftFeature feature;

  public TiltShiftResetRunnable(TiltShiftFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    TiltShiftFeature.clickPendingButtonAsync(feature);
  }
}
