/*
 * Builds the recipe help dialog's content from its view binding and gives the close button a click
 * listener that holds this dialog, so a click on it can dismiss the dialog.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.LayoutInflater;
import android.view.View;

import com.caldebex.fotorsdk.ad.BaseDialogFragment;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.databinding.DialogRecipeHelpBinding;

/**
 * Explains recipes; its close button dismisses it.
 */
public class RecipeHelpDialog extends BaseDialogFragment {

    @Override
    public View initView() {
        // The layout is inflated with no parent, and its root becomes the dialog's whole view.
        DialogRecipeHelpBinding binding = DialogRecipeHelpBinding.inflate(LayoutInflater.from(getContext()));
        binding.close.setOnClickListener(new HelpDialogClickListener(this));
        return binding.getRoot();
    }

    /** A click on the close button dismisses the dialog. */
    static void handleViewClick(RecipeHelpDialog dialog, View view) {
        // Clicks on any other view leave the dialog open.
        if (view.getId() == R.id.close) {
            // Unlike plain dismiss, this does not throw when the host's state is already saved.
            dialog.dismissAllowingStateLoss();
        }
    }
}
