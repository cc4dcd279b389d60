package com.caldebex.fotorsdk.editor.feature.oldphotorestorer;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

/**
 * Forwards every ProgressTimerTask tick to RestorerTask.postProgress for the captured task,
 * passing curTime unchanged.
 */
public final class ResolutionSelectListener implements ProgressTimerTask.ProgressListener {
   public final OldPhotoRestorerFeature.RestorerTask feature;

   public ResolutionSelectListener(OldPhotoRestorerFeature.RestorerTask feature) {
      this.feature = feature;
   }

   @Override
   public final void onProgress(int curTime) {
      OldPhotoRestorerFeature.RestorerTask.postProgress(feature, curTime);
   }
}
