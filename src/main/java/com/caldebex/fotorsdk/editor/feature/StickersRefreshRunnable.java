/*
 * Runnable that calls updateCanvasHeight on the StickersFeature captured at construction when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class StickersRefreshRunnable implements Runnable {

  public final StickersFeature feature;

  public StickersRefreshRunnable(StickersFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    feature.updateCanvasHeight();
  }
}
