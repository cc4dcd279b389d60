package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;

/**
 * Close-button click: dismisses the dialog without calling the negative listener, and keeps a strong reference to the dialog.
 */
public final class NoEditDialogClick1 implements View.OnClickListener {
    public final RecipeNoEditDialog dialog;

    public NoEditDialogClick1(RecipeNoEditDialog recipeNoEditDialog) {
        this.dialog = recipeNoEditDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
