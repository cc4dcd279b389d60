package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;

/**
 * Forwards clicks to CreateNewRecipeActivity.backClick and keeps a strong reference to the
 * activity.
 */
public final class CreateRecipeClick3 implements View.OnClickListener {
    public final CreateNewRecipeActivity activity;

    public CreateRecipeClick3(CreateNewRecipeActivity createNewRecipeActivity) {
        this.activity = createNewRecipeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.backClick(view);
    }
}
