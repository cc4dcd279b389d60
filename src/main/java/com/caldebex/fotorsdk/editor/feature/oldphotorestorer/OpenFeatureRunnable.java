/*
 * Runnable that, when run, passes the feature and activity captured at construction to
 * OldPhotoRestorerFeature.showApplyFailedDialogFor, so that call can be queued and run later.
 */
package com.caldebex.fotorsdk.editor.feature.oldphotorestorer;

import androidx.fragment.app.FragmentActivity;

public final class OpenFeatureRunnable implements Runnable {
   public final OldPhotoRestorerFeature feature;
   public final FragmentActivity activity;

   public OpenFeatureRunnable(OldPhotoRestorerFeature feature,FragmentActivity activity) {
      this.feature = feature;
      this.activity = activity;
   }

   @Override
   public final void run() {
      OldPhotoRestorerFeature.showApplyFailedDialogFor(this.feature, this.activity);
   }
}
