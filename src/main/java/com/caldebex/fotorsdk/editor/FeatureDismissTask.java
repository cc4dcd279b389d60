/*
 * Two-phase animation callback like FeatureCloseTask but without a skip flag: onPhaseTwo marks the
 * state CLOSING. onPhaseOne notifies the feature, marks it CLOSED, re-enables scale gestures,
 * reports analytics and shows the tips guide whenever EditorState allows one, without checking for
 * a pending guide.
 */
package com.caldebex.fotorsdk.editor;

class FeatureDismissTask extends EditorState.AnimPhaseListener {
   final EditorState editorState;

   FeatureDismissTask(EditorState editorState, int animationType) {
      editorState.super(animationType);
      this.editorState = editorState;
   }

   @Override
   protected void onPhaseOne() {
      if (EditorState.getCurrentFeature(this.editorState) != null) {
         EditorState.getCurrentFeature(this.editorState).onClosed();
      }

      EditorState.setFeatureState(this.editorState, IFeatureController.State.CLOSED);
      // The view host may be null, in which case the gesture reset is skipped.
      if (EditorState.getViewHost(this.editorState) != null) {
         EditorState.getViewHost(this.editorState).getImageView().setDisallowUseScaleGesture(false);
      }

      EditorState.onFeatureClosed(this.editorState);
      EditorState.getFeatureAnalytics(this.editorState).analyticsSecondFeatureClosed();
      if (EditorState.shouldShowGuide(this.editorState)) {
         this.editorState.showTipsGuide();
      }

      EditorState.onFeatureCloseFinished(this.editorState);
   }

   @Override
   protected void onPhaseTwo() {
      EditorState.setFeatureState(this.editorState, IFeatureController.State.CLOSING);
   }
}
