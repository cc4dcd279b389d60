/*
 * Handles the two answers of the resume-editing dialog. Both record the click through
 * LastEditingHelper and clear the stored URI; only onActive then initializes the editor and
 * launches FotorEditorActivity on the saved URI.
 */
package com.caldebex.fotorsdk.editor;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.dialog.RemindDialog;

public final class ResumeDialogListener extends RemindDialog.Listener {
   final FragmentActivity activity;
   final String editingUri;

   ResumeDialogListener(FragmentActivity activity, String editingUri) {
      super();
      this.activity = activity;
      this.editingUri = editingUri;
   }

   @Override
   public void onActive() {
      LastEditingHelper helper = LastEditingHelper.INSTANCE;
      LastEditingHelper.trackEvent(helper, "click", "continue");
      // The key is cleared before the launch, so this URI is not offered again unless it is saved
      // anew.
      helper.clearLastEditing();
      EditorInitializer.initialize(this.activity);
      FotorEditorActivity.launch(this.activity, this.editingUri, -1);
   }

   @Override
   public void onClose() {
      LastEditingHelper helper = LastEditingHelper.INSTANCE;
      LastEditingHelper.trackEvent(helper, "click", "close");
      helper.clearLastEditing();
   }
}
