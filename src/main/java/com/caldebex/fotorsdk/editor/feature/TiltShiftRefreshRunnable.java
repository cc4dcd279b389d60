/*
 * Runnable that passes the TiltShiftFeature captured at construction to the static
 * TiltShiftFeature.setupTiltShiftParamsAsync when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class TiltShiftRefreshRunnable implements Runnable {

  public final TiltShiftFeature feature;

  public TiltShiftRefreshRunnable(TiltShiftFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    TiltShiftFeature.setupTiltShiftParamsAsync(feature);
  }
}
