package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;

/**
 * Forwards clicks to CreateNewRecipeActivity.showHelpDialog and keeps a strong reference to the
 * activity.
 */
public final class CreateRecipeClick2 implements View.OnClickListener {
    public final CreateNewRecipeActivity activity;

    public CreateRecipeClick2(CreateNewRecipeActivity createNewRecipeActivity) {
        this.activity = createNewRecipeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showHelpDialog(view);
    }
}
