/*
 * Calls checkNotEnoughCount on the stored feature when run, the same action as
 * MakeUpAiInitRunnable, wrapped in a separate Runnable.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

public final class MakeUpAiUpdateRunnable implements Runnable {
   public final MakeUpAiFeature feature;

   public MakeUpAiUpdateRunnable(MakeUpAiFeature feature) {
      this.feature = feature;
   }

   @Override
   public final void run() {
      this.feature.checkNotEnoughCount();
   }
}
