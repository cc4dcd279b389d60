/*
 * Listener that, once the feature list stops scrolling, calls the static
 * FotorEditorActivity.bridgeMaybeShowTips with the held activity.
 */
package com.caldebex.fotorsdk.editor;

import com.caldebex.fotorsdk.editor.widget.FotorFeaturesContainer;

public final class ScrollStateListener implements FotorFeaturesContainer.FeatureScrollStateListener {
   public final FotorEditorActivity activity;

   public ScrollStateListener(FotorEditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onScrollStopped() {
      FotorEditorActivity.bridgeMaybeShowTips(this.activity);
   }
}
