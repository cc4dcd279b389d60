/*
 * Runnable that, when run, passes the feature and activity captured at construction to
 * OldPhotoRestorerFeature.showNetworkErrorDialogFor, so that call can be queued and run later.
 */
package com.caldebex.fotorsdk.editor.feature.oldphotorestorer;

import androidx.fragment.app.FragmentActivity;

public final class CloseFeatureRunnable implements Runnable {
   public final OldPhotoRestorerFeature feature;
   public final FragmentActivity activity;

   public CloseFeatureRunnable(OldPhotoRestorerFeature feature,FragmentActivity activity) {
      this.feature = feature;
      this.activity = activity;
   }

   @Override
   public final void run() {
      OldPhotoRestorerFeature.showNetworkErrorDialogFor(this.feature, activity);
   }
}
