package com.caldebex.fotorsdk.editor.feature.recipe;

import kotlin.jvm.functions.Function1;

/**
 * Passes the result on to RecipeDownloadDialog.onDownloadResult. A non-Boolean result throws
 * ClassCastException.
 */
public final class RecipeDownloadDialogCallback implements Function1 {
   public final RecipeDownloadDialog dialog;

   public RecipeDownloadDialogCallback(RecipeDownloadDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object result) {
      return this.dialog.onDownloadResult((Boolean)result);
   }
}
