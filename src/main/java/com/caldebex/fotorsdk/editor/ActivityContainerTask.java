package com.caldebex.fotorsdk.editor;

import android.view.ViewGroup;

/**
 * Runnable that passes the container to FotorEditorActivity.showAiSkinGuideIfReady for the held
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
      this.activity.showAiSkinGuideIfReady(this.container);
   }
}
