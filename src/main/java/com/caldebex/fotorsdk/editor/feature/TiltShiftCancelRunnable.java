/*
 * Runnable that passes the TiltShiftFeature captured at construction to the static
 * TiltShiftFeature.queueRendererRelease when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class TiltShiftCancelRunnable implements Runnable {

  public final TiltShiftFeature feature;

  public TiltShiftCancelRunnable(TiltShiftFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    TiltShiftFeature.queueRendererRelease(feature);
  }
}
