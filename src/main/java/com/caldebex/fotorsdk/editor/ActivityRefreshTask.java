package com.caldebex.fotorsdk.editor;

/**
 * Runnable that calls showOpenSubscribeOrAd on the held activity.
 */
public final class ActivityRefreshTask implements Runnable {
   public final FotorEditorActivity activity;

   public ActivityRefreshTask(FotorEditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.showOpenSubscribeOrAd();
   }
}
