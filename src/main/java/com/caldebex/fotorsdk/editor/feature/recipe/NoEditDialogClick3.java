package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;

/**
 * Positive-button click: only dismisses the dialog, and keeps a strong reference to the dialog.
 */
public final class NoEditDialogClick3 implements View.OnClickListener {
    public final RecipeNoEditDialog dialog;

    public NoEditDialogClick3(RecipeNoEditDialog recipeNoEditDialog) {
        this.dialog = recipeNoEditDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
