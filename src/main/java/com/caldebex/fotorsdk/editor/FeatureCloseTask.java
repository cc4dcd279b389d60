/*
 * Two-phase animation callback for closing the current feature: onPhaseTwo marks the state
 * CLOSING, and onPhaseOne completes the close. Completion tells the feature it closed, marks the
 * state CLOSED, re-enables scale gestures on the image view when a view host exists, reports the
 * close to analytics and ends with onFeatureCloseFinished. When EditorState allows a guide and
 * skipGuide is false, a pending tips guide is shown in preference to a new one.
 */
package com.caldebex.fotorsdk.editor;

import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController;

class FeatureCloseTask extends EditorState.AnimPhaseListener {
   final EditorState editorState;
   final boolean skipGuide;

   FeatureCloseTask(EditorState editorState, int animationType, boolean skipGuide) {
      // The qualified super call runs the inner AnimPhaseListener constructor with this
      // EditorState as its enclosing instance.
      editorState.super(animationType);
      this.editorState = editorState;
      this.skipGuide = skipGuide;
   }

   @Override
   protected void onPhaseOne() {
      if (EditorState.getCurrentFeature(this.editorState) != null) {
         EditorState.getCurrentFeature(this.editorState).onClosed();
      }

      EditorState.setFeatureState(this.editorState, IFeatureController.State.CLOSED);
      if (EditorState.getViewHost(this.editorState) != null) {
         EditorState.getViewHost(this.editorState).getImageView().setDisallowUseScaleGesture(false);
      }

      EditorState.onFeatureClosed(this.editorState);
      EditorState.getFeatureAnalytics(this.editorState).analyticsSecondFeatureClosed();
      if (EditorState.shouldShowGuide(this.editorState) && !this.skipGuide) {
         if (TipsGuideController.getInstance().findTipsGuideView(this.editorState).isPending()) {
            EditorState.showPendingTips(this.editorState);
         } else {
            this.editorState.showTipsGuide();
         }
      }

      EditorState.onFeatureCloseFinished(this.editorState);
   }

   @Override
   protected void onPhaseTwo() {
      EditorState.setFeatureState(this.editorState, IFeatureController.State.CLOSING);
   }
}
