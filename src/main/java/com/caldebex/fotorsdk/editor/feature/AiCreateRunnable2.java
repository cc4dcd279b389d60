/*
 * Runnable that passes the BaseAiCreateFeature stored at construction to the static
 * BaseAiCreateFeature.dispatchRetryAction when run.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class AiCreateRunnable2 implements Runnable {

  public final BaseAiCreateFeature feature;

  public AiCreateRunnable2(BaseAiCreateFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void run() {
    BaseAiCreateFeature.dispatchRetryAction(feature);
  }
}
