/*
 * Runnable that captures a StickersFeature and an index, then calls scrollToCategory with that
 * index when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class StickersIndexRunnable implements Runnable {

  public final StickersFeature feature;
  public final int index;

  public StickersIndexRunnable(StickersFeature feature, int index) {
    this.feature = feature;
    this.index = index;
  }

  @Override
  public final void run() {
    feature.scrollToCategory(index);
  }
}
