package com.caldebex.fotorsdk.editor;

/**
 * Runnable wrapper that calls FotorEditorActivity.refreshAds on the held activity.
 */
public final class ActivityUpdateTask implements Runnable {
   public final FotorEditorActivity activity;

   public ActivityUpdateTask(FotorEditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.refreshAds();
   }
}
