/*
 * Forwards each click to the static BeautyGuideDilog.onCloseButtonClick, passing the dialog given
 * at construction and the clicked view.
 */
package com.caldebex.fotorsdk.editor.feature.beauty;

import android.view.View;

public final class BeautyGuideClickListener implements View.OnClickListener {
   public final BeautyGuideDilog guideDialog;

   public BeautyGuideClickListener(BeautyGuideDilog guideDialog) {
      this.guideDialog = guideDialog;
   }

   @Override
   public final void onClick(View view) {
      BeautyGuideDilog.onCloseButtonClick(this.guideDialog, view);
   }
}
