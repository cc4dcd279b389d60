/*
 * Runnable that passes the TiltShiftFeature captured at construction to the static
 * TiltShiftFeature.bindViewListenersAsync when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class TiltShiftShowRunnable implements Runnable {

  public final TiltShiftFeature feature;

  public TiltShiftShowRunnable(TiltShiftFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    TiltShiftFeature.bindViewListenersAsync(feature);
  }
}
