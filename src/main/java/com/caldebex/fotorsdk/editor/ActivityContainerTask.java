package com.caldebex.fotorsdk.editor;

import android.view.ViewGroup;

/**
 * Runnable that passes the container to FotorEditorActivity.bridgeShowGuideWhenReady for the held
 * activity.
 */
public final class ActivityContainerTask implements Runnable {
   public final FotorEditorActivity activity;
   public final ViewGroup container;

   public ActivityContainerTask(FotorEditorActivity activity, ViewGroup container) {
      this.activity = activity;
      this.container = container;
   }

   @Override
   public final void run() {
      FotorEditorActivity.bridgeShowGuideWhenReady(this.activity, this.container);
   }
}
