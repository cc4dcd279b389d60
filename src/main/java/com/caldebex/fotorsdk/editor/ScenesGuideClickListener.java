package com.caldebex.fotorsdk.editor;

import android.view.View;

import com.caldebex.fotorsdk.editor.feature.recipe.ScenesGuideView;

/**
 * Forwards guide clicks, with the clicked view, to FotorEditorActivity.onScenesGuideClose
 * for the held activity.
 */
public final class ScenesGuideClickListener implements ScenesGuideView.OnGuideClickListener {
   public final FotorEditorActivity activity;

   public ScenesGuideClickListener(FotorEditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onGuideClick(View view) {
      this.activity.onScenesGuideClose(view);
   }
}
