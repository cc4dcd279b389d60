/*
 * Forwards touch events to CreateNewRecipeActivity.onNameTouch; when it returns true the event is
 * consumed and the view's own touch handling is skipped. Keeps a strong reference to the activity.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.MotionEvent;
import android.view.View;

public final class CreateRecipeTouchListener implements View.OnTouchListener {
    public final CreateNewRecipeActivity activity;

    public CreateRecipeTouchListener(CreateNewRecipeActivity createNewRecipeActivity) {
        this.activity = createNewRecipeActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.onNameTouch(view, motionEvent);
    }
}
