/*
 * Runnable that passes the TiltShiftFeature captured at construction to the static
 * TiltShiftFeature.stopRendererAsync when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class TiltShiftRunnable implements Runnable {

  public final TiltShiftFeature feature;

  public TiltShiftRunnable(TiltShiftFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    TiltShiftFeature.stopRendererAsync(feature);
  }
}
