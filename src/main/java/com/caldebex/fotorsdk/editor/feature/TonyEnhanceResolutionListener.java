/*
 * ProgressTimerTask progress listener that forwards each progress value, unchanged, to publishStep
 * on its stored TonyEnhanceFeature.EnhanceTask.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

public final class TonyEnhanceResolutionListener implements ProgressTimerTask.ProgressListener {

  public final TonyEnhanceFeature.EnhanceTask enhancer;

  public TonyEnhanceResolutionListener(TonyEnhanceFeature.EnhanceTask enhancer) {
    this.enhancer = enhancer;
  }

  @Override
  public final void onProgress(int progress) {
    enhancer.publishStep(progress);
  }
}
