/*
 * Runnable that, when run, passes the BaseAiCreateFeature captured at construction to the static
 * BaseAiCreateFeature.dispatchStartGeneration.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class AiCreateDismissRunnable implements Runnable {

  public final BaseAiCreateFeature feature;

  public AiCreateDismissRunnable(BaseAiCreateFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    BaseAiCreateFeature.dispatchStartGeneration(feature);
  }
}
