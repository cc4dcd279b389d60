package com.caldebex.fotorsdk.editor;

import android.view.ViewGroup;

/**
 * Runnable that passes the container to FotorEditorActivity.showAiSkinGuideOrRetry for the held
 * activity.
 */
public final class ActivityViewTask implements Runnable {
   public final FotorEditorActivity activity;
   public final ViewGroup container;

   public ActivityViewTask(FotorEditorActivity activity, ViewGroup container) {
      this.activity = activity;
      this.container = container;
   }

   @Override
   public final void run() {
      this.activity.showAiSkinGuideOrRetry(this.container);
   }
}
