/*
 * Forwards editor actions of a text field to CreateNewRecipeActivity.onNameEditorDone and returns
 * its result, so a true result consumes the action; keeps a strong reference to the activity.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.KeyEvent;
import android.widget.TextView;

public final class CreateRecipeEditorActionListener2 implements TextView.OnEditorActionListener {
    public final CreateNewRecipeActivity activity;

    public CreateRecipeEditorActionListener2(CreateNewRecipeActivity createNewRecipeActivity) {
        this.activity = createNewRecipeActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return this.activity.onNameEditorDone(textView, i, keyEvent);
    }
}
