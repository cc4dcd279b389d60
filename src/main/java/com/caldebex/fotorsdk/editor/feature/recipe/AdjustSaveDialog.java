/*
 * Dialog with close, cover and save-as actions for a RecipeData passed in the fragment arguments
 * under the key "data". newInstance stores the recipe there and initView reads it back. The cover
 * action saves the recipe through RecipeStorage, posts a RecipeFileChangedEvent and reports an
 * analytics event. The save-as action closes the dialog and leaves the next step to the listener.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.caldebex.fotorsdk.ad.BaseDialogFragment;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.utils.RecipeFileChangedEvent;
import com.tradplus.ads.AnalyticsHub;

import org.simple.eventbus.EventBus;

public class AdjustSaveDialog extends BaseDialogFragment {
    /**
     * Stays null when the dialog has no arguments, and the cover action then passes null to
     * saveRecipe.
     */
    RecipeData recipeData;

    public interface AdjustSaveListener {
        void onCoverChanged();
        void onSaveAsClicked();
    }

    /**
     * Optional: both the cover and save-as actions check it for null before calling it.
     */
    AdjustSaveListener listener;

    public static AdjustSaveDialog newInstance(RecipeData recipeData) {
        AdjustSaveDialog dialog = new AdjustSaveDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", recipeData);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(AdjustSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public View initView() {
        // Inflated with a null parent, so the layout params of the layout root are not applied.
        View view = LayoutInflater.from(getContext()).inflate(com.caldebex.fotorsdk.R.layout.dialog_recipe_adjust_save, null);
        if (getArguments() != null) {
            recipeData = (RecipeData) getArguments().getSerializable("data");
        }

        view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save and the event post happen even without a listener. The dialog closes
                // only when a listener exists and the save succeeded, so a failed save leaves it
                // open.
                boolean saved = RecipeStorage.saveRecipe(recipeData);
                EventBus.getDefault().post(new RecipeFileChangedEvent(3));
                AnalyticsHub.reportSingle("edit_recipe_alter_apply", "item", "changed_cover");
                if (listener != null && saved) {
                    listener.onCoverChanged();
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener is notified, whether or not a listener is set.
                dismiss();
                if (listener != null) {
                    listener.onSaveAsClicked();
                }
                AnalyticsHub.reportSingle("edit_recipe_alter_apply", "item", "changed_save_as");
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
