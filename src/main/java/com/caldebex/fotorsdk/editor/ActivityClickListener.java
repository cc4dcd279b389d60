package com.caldebex.fotorsdk.editor;

import android.view.View;

/**
 * Click listener that passes the clicked view to FotorEditorActivity.onCloseBottomAd for the
 * held activity.
 */
public final class ActivityClickListener implements View.OnClickListener {
   public final FotorEditorActivity activity;

   public ActivityClickListener(FotorEditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onCloseBottomAd(view);
   }
}
