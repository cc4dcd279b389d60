/*
 * Runnable that passes the TiltShiftFeature captured at construction to the static
 * TiltShiftFeature.initRendererAsync when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class TiltShiftHideRunnable implements Runnable {

  public final TiltShiftFeature feature;

  public TiltShiftHideRunnable(TiltShiftFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    TiltShiftFeature.initRendererAsync(feature);
  }
}
