/*
 * Provides typed access to item_effect_category_info, a LinearLayout holding the
 * itemEffectCategoryDot view and the itemEffectCategoryTitle checked text view. inflate builds the
 * layout and delegates to bind, which resolves the dot, then the title, and returns a holder with
 * both set or throws naming the one it could not find.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;

public final class ItemEffectCategoryInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View itemEffectCategoryDot;

    @NonNull
    public final FotorCheckedTextView itemEffectCategoryTitle;

    private ItemEffectCategoryInfoBinding(@NonNull LinearLayout rootView,
            @NonNull View itemEffectCategoryDot,
            @NonNull FotorCheckedTextView itemEffectCategoryTitle) {
        this.rootView = rootView;
        this.itemEffectCategoryDot = itemEffectCategoryDot;
        this.itemEffectCategoryTitle = itemEffectCategoryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEffectCategoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEffectCategoryInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on to the inflater; the explicit addView below does the
        // attaching and so needs a non-null parent.
        View root = inflater.inflate(R.layout.item_effect_category_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEffectCategoryInfoBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id left at the failing view's id, which
        // the code after the block turns into a message.
        missingId: {
            id = R.id.item_effect_category_dot;
            View itemEffectCategoryDot = ViewBindings.findChildViewById(rootView, id);
            if (itemEffectCategoryDot == null) {
                break missingId;
            }

            id = R.id.item_effect_category_title;
            FotorCheckedTextView itemEffectCategoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemEffectCategoryTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout throws if the root view is of another type.
            return new ItemEffectCategoryInfoBinding((LinearLayout) rootView,
                    itemEffectCategoryDot, itemEffectCategoryTitle);
        }
        // Example: a layout lacking the title view reports item_effect_category_title by its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
