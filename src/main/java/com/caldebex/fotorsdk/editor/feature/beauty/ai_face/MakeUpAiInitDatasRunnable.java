/*
 * Runs MakeUpAiFeature$initDatas$2.invokeLambda on the feature given at construction, so that call
 * can be handed around as a Runnable.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

public final class MakeUpAiInitDatasRunnable implements Runnable {
   public final MakeUpAiFeature feature;

   public MakeUpAiInitDatasRunnable(MakeUpAiFeature feature) {
      this.feature = feature;
   }

   @Override
   public final void run() {
      MakeUpAiFeature$initDatas$2.invokeLambda(this.feature);
   }
}
