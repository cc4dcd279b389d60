/*
 * Calls checkNotEnoughCount on the stored feature when run, so the check can be scheduled as a
 * Runnable.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

public final class MakeUpAiInitRunnable implements Runnable {
   public final MakeUpAiFeature feature;

   public MakeUpAiInitRunnable(MakeUpAiFeature feature) {
      this.feature = feature;
   }

   @Override
   public final void run() {
      this.feature.checkNotEnoughCount();
   }
}
