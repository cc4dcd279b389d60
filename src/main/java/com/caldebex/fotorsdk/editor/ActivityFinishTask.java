package com.caldebex.fotorsdk.editor;

/**
 * Runnable that triggers SourceImageLoadTask.notifyTempSaveFailed for the held load task.
 */
public final class ActivityFinishTask implements Runnable {
   public final FotorEditorActivity.SourceImageLoadTask host;

   public ActivityFinishTask(FotorEditorActivity.SourceImageLoadTask host) {
      this.host = host;
   }

   @Override
   public final void run() {
      this.host.notifyTempSaveFailed();
   }
}
