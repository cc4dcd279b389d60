/*
 * Turns a view click into a call to RecipeHelpDialog's static click handler, passing along the
 * dialog this listener was built with and the clicked view.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;

public final class HelpDialogClickListener implements View.OnClickListener {
    public final RecipeHelpDialog dialog;

    public HelpDialogClickListener(RecipeHelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        RecipeHelpDialog.handleViewClick(dialog, v);
    }
}
