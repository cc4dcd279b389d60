/*
 * Runnable that calls refreshFavoriteSelection on the FxEffectV2Feature captured at construction
 * when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class FxEffectRunnable implements Runnable {

  public final FxEffectV2Feature feature;

  public FxEffectRunnable(FxEffectV2Feature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    feature.refreshFavoriteSelection();
  }
}
