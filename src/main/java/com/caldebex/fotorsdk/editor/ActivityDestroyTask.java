package com.caldebex.fotorsdk.editor;

/**
 * Runnable that only calls FotorEditorActivity.showLoadingDelayed on the held activity.
 */
public final class ActivityDestroyTask implements Runnable {
   public final FotorEditorActivity activity;

   public ActivityDestroyTask(FotorEditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.showLoadingDelayed();
   }
}
