/*
 * Gives typed access to the item_ai_generator_theme layout, whose FrameLayout root also serves as
 * aiGeneratorThemeBack, plus a delete icon and a title. inflate builds the layout and passes the
 * root to bind. bind requires both children and throws an exception naming the first missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemAiGeneratorThemeBinding implements ViewBinding {
    /**
     * Refers to the same FrameLayout as rootView, because bind supplies one object for both.
     */
    public final FrameLayout aiGeneratorThemeBack;
    public final ImageView aiGeneratorThemeDelete;
    public final TextView aiGeneratorThemeTitle;
    private final FrameLayout rootView;

    private ItemAiGeneratorThemeBinding(FrameLayout rootView, FrameLayout aiGeneratorThemeBack, ImageView aiGeneratorThemeDelete, TextView aiGeneratorThemeTitle) {
        this.rootView = rootView;
        this.aiGeneratorThemeBack = aiGeneratorThemeBack;
        this.aiGeneratorThemeDelete = aiGeneratorThemeDelete;
        this.aiGeneratorThemeTitle = aiGeneratorThemeTitle;
    }

    public static ItemAiGeneratorThemeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAiGeneratorThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. Attaching is done by addView below, which requires a
        // non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.item_ai_generator_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAiGeneratorThemeBinding bind(View rootView) {
        // The cast runs first, so a root that is not a FrameLayout fails with ClassCastException
        // before the child checks run.
        FrameLayout frameLayout = (FrameLayout) rootView;
        // id follows the current lookup. For example, if the delete icon is found but the title is
        // not, id is R.id.ai_generator_theme_title when the exception is built.
        int id = R.id.ai_generator_theme_delete;
        ImageView aiGeneratorThemeDelete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ai_generator_theme_delete);
        if (aiGeneratorThemeDelete != null) {
            id = R.id.ai_generator_theme_title;
            TextView aiGeneratorThemeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.ai_generator_theme_title);
            if (aiGeneratorThemeTitle != null) {
                // Reached only when both lookups succeed.
                return new ItemAiGeneratorThemeBinding(frameLayout, frameLayout, aiGeneratorThemeDelete, aiGeneratorThemeTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
