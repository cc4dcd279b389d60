/*
 * Negative-button click: passes the dialog and the view to the static
 * RecipeNoEditDialog.negativeClick, and keeps a strong reference to the dialog.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;

public final class NoEditDialogClick2 implements View.OnClickListener {
    public final RecipeNoEditDialog dialog;

    public NoEditDialogClick2(RecipeNoEditDialog recipeNoEditDialog) {
        this.dialog = recipeNoEditDialog;
    }

    @Override
    public final void onClick(View view) {
        RecipeNoEditDialog.negativeClick(this.dialog, view);
    }
}
