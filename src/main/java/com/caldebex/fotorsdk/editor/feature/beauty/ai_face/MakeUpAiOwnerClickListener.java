/*
 * Forwards each click to MakeUpAiFeature.onSubscribeClick with the clicked view, so that handler
 * can be attached to a view as a listener object.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

import android.view.View;

public final class MakeUpAiOwnerClickListener implements View.OnClickListener {
   public final MakeUpAiFeature feature;

   public MakeUpAiOwnerClickListener(MakeUpAiFeature feature) {
      this.feature = feature;
   }

   @Override
   public final void onClick(View view) {
      this.feature.onSubscribeClick(view);
   }
}
