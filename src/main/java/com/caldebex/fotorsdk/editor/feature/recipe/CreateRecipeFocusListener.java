/*
 * Forwards focus changes to CreateNewRecipeActivity.onNameFocusChange with the view and whether it
 * gained focus, and keeps a strong reference to the activity.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;

public final class CreateRecipeFocusListener implements View.OnFocusChangeListener {
    public final CreateNewRecipeActivity activity;

    public CreateRecipeFocusListener(CreateNewRecipeActivity createNewRecipeActivity) {
        this.activity = createNewRecipeActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        this.activity.onNameFocusChange(view, z);
    }
}
