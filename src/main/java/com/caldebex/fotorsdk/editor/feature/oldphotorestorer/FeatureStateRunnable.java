/*
 * Runnable that hands the captured OldPhotoRestorerFeature to ProgressRunnable.refreshFeature each
 * time it is run.
 */
package com.caldebex.fotorsdk.editor.feature.oldphotorestorer;

public final class FeatureStateRunnable implements Runnable {
   public final OldPhotoRestorerFeature feature;

   public FeatureStateRunnable(OldPhotoRestorerFeature feature) {
      this.feature = feature;
   }

   @Override
   public final void run() {
      ProgressRunnable.refreshFeature(this.feature);
   }
}
