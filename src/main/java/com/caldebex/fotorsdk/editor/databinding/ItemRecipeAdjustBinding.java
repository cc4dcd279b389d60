package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeAdjustGridView;

/**
 * a {@link ViewBinding} interface implementation for the layout {@code R.layout.item_recipe_adjust} to access the
 * field references.
 */
public final class ItemRecipeAdjustBinding implements ViewBinding {

    /**
     * This field and the public field root always refer to the same view object, since bind casts
     * the same rootView for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * {@code <ImageView> adjustAdjust.}
     */
    @NonNull
    public final ImageView adjustAdjust;

    /**
     * {@code <ImageView> adjustDelete.}
     */
    @NonNull
    public final ImageView adjustDelete;

    /**
     * {@code <ImageView> adjustSelect.}
     */
    @NonNull
    public final ImageView adjustSelect;

    /**
     * {@code <RecipeAdjustGridView> fram.}
     */
    @NonNull
    public final RecipeAdjustGridView fram;

    /**
     * {@code <ImageView> icon.}
     */
    @NonNull
    public final ImageView icon;

    /**
     * {@code <RelativeLayout> root.}
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * {@code <TextView> title.}
     */
    @NonNull
    public final TextView title;

    /**
     * {@code <View> viewDiv2.}
     */
    @NonNull
    public final View viewDiv2;

    /**
     * Private, so instances exist only after bind has found every child. The rootView and root
     * parameters receive the same view.
     */
    private ItemRecipeAdjustBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adjustAdjust,
            @NonNull ImageView adjustDelete, @NonNull ImageView adjustSelect, @NonNull RecipeAdjustGridView fram,
            @NonNull ImageView icon, @NonNull RelativeLayout root, @NonNull TextView title, @NonNull View viewDiv2) {
        this.rootView = rootView;
        this.adjustAdjust = adjustAdjust;
        this.adjustDelete = adjustDelete;
        this.adjustSelect = adjustSelect;
        this.fram = fram;
        this.icon = icon;
        this.root = root;
        this.title = title;
        this.viewDiv2 = viewDiv2;
    }

    /**
     * Binds the given {@code view} to a new instance of {@link ItemRecipeAdjustBinding} class.
     *
     * @param rootView
     *         View from which to bind.
     *
     * @return A new instance of {@link ItemRecipeAdjustBinding} bound to the given {@code view}.
     */
    @NonNull
    public static ItemRecipeAdjustBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the message names the first missing view in
        // field order. The root field needs no lookup and so is never reported.
        int id;
        missingId:
        {
            // Each lookup searches the descendants of rootView, and the result is cast to the
            // field's type at assignment. Every adjust image must exist for bind to succeed.
            id = R.id.adjust_adjust;
            ImageView adjustAdjust = ViewBindings.findChildViewById(rootView, id);
            if (adjustAdjust == null) {
                break missingId;
            }

            id = R.id.adjust_delete;
            ImageView adjustDelete = ViewBindings.findChildViewById(rootView, id);
            if (adjustDelete == null) {
                break missingId;
            }

            id = R.id.adjust_select;
            ImageView adjustSelect = ViewBindings.findChildViewById(rootView, id);
            if (adjustSelect == null) {
                break missingId;
            }

            // fram must be a RecipeAdjustGridView; a different view class under this ID throws
            // ClassCastException, not the missing-view error.
            id = R.id.fram;
            RecipeAdjustGridView fram = ViewBindings.findChildViewById(rootView, id);
            if (fram == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // No ID is looked up here because root is the bound view itself. A non-RelativeLayout
            // root throws ClassCastException at this point, before title and view_div_2 are
            // searched.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Typed as plain View, so any view class with this ID satisfies the lookup. Only its
            // absence fails.
            id = R.id.view_div_2;
            View viewDiv2 = ViewBindings.findChildViewById(rootView, id);
            if (viewDiv2 == null) {
                break missingId;
            }

            // This repeats the cast made for root, so the constructor gets the same view object
            // twice.
            return new ItemRecipeAdjustBinding((RelativeLayout) rootView, adjustAdjust, adjustDelete, adjustSelect, fram,
                    icon, root, title, viewDiv2);
        }
        // Reached only by a break. The held ID is resolved to its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new instance of {@link ItemRecipeAdjustBinding} by inflating a new view hierarchy from the Android
     * resource XML file associated to {@code R.layout.item_recipe_adjust}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     *
     * @return A new instance of {@link ItemRecipeAdjustBinding} for the {@code R.layout.item_recipe_adjust}.
     */
    @NonNull
    public static ItemRecipeAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without LayoutParams from its XML layout_ attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemRecipeAdjustBinding} using the XML file associated to {@code
     * R.layout.item_recipe_adjust}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     * @param parent
     *         An optional parent to be used as the parent of the inflated view hierarchy.
     * @param attachToParent
     *         Whether the inflated hierarchy should be attached to the parent parameter.
     *
     * @return A new instance of {@link ItemRecipeAdjustBinding} for the {@code R.layout.item_recipe_adjust}.
     */
    @NonNull
    public static ItemRecipeAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false; the parent only supplies layout parameters. attachToParent
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_recipe_adjust, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
