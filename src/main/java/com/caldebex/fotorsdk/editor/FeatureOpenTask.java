/*
 * Two-phase animation callback for opening a feature: onPhaseTwo marks the state OPENING, and
 * onPhaseOne tells the current feature its opening finished and then may mark the state OPENED.
 */
package com.caldebex.fotorsdk.editor;

import com.caldebex.fotorsdk.editor.feature.AbstractFeature;
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper;

class FeatureOpenTask extends EditorState.AnimPhaseListener {
   final EditorState editorState;
   final AbstractFeature feature;

   FeatureOpenTask(EditorState editorState, int animationType, AbstractFeature feature) {
      editorState.super(animationType);
      this.editorState = editorState;
      this.feature = feature;
   }

   @Override
   protected void onPhaseOne() {
      // With no current feature, onPhaseOne sets no state at all.
      if (EditorState.getCurrentFeature(this.editorState) != null) {
         EditorState.getCurrentFeature(this.editorState).onOpenFinished();
         // The free test checks the current feature while the unlock test checks the feature
         // passed in; passing either gives OPENED at once. Otherwise OPENED needs VIP access or a
         // usage limit that still allows the feature, and if both fail no state is set here.
         if (!EditorState.isFreeFeature(this.editorState, EditorState.getCurrentFeature(this.editorState)) && !EditorState.isUnlockedFeature(this.editorState, this.feature)) {
            // Locked features only open for VIP users or when the usage limit still allows it
            if (EditorState.hasVipAccess(this.editorState) || VipFunLimitHelper.Companion.getInstance().checkFeatureAccess(EditorState.getHostContext(this.editorState), EditorState.getCurrentFeature(this.editorState))) {
               EditorState.setFeatureState(this.editorState, IFeatureController.State.OPENED);
            }
         } else {
            EditorState.setFeatureState(this.editorState, IFeatureController.State.OPENED);
         }
      }
   }

   @Override
   protected void onPhaseTwo() {
      EditorState.setFeatureState(this.editorState, IFeatureController.State.OPENING);
   }
}
