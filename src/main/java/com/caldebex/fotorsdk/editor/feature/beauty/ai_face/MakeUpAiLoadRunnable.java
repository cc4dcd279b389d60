/*
 * Calls highlightFooter on the stored feature when run, so the call can be scheduled as a
 * Runnable.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

public final class MakeUpAiLoadRunnable implements Runnable {
   public final MakeUpAiFeature feature;

   public MakeUpAiLoadRunnable(MakeUpAiFeature feature) {
      this.feature = feature;
   }

   @Override
   public final void run() {
      this.feature.highlightFooter();
   }
}
