package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

/**
 * a {@link ViewBinding} interface implementation for the layout {@code R.layout.item_recipe_share_item} to access the
 * field references.
 */
public final class ItemRecipeShareItemBinding implements ViewBinding {

    /**
     * The root is typed as the layout's top-level LinearLayout and is exposed only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * {@code <ImageView> icon.}
     */
    @NonNull
    public final ImageView icon;

    /**
     * {@code <com.caldebex.fotorsdk.widget.FotorTextView> title.}
     */
    @NonNull
    public final FotorTextView title;

    /**
     * Private, so instances come only from bind once both icon and title were found.
     */
    private ItemRecipeShareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull FotorTextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    /**
     * Binds the given {@code view} to a new instance of {@link ItemRecipeShareItemBinding} class.
     *
     * @param rootView
     *         View from which to bind.
     *
     * @return A new instance of {@link ItemRecipeShareItemBinding} bound to the given {@code view}.
     */
    @NonNull
    public static ItemRecipeShareItemBinding bind(@NonNull View rootView) {
        // Records which ID is being looked up, so a failure names icon if both views are missing,
        // and title only when icon was found.
        int id;
        missingId:
        {
            // The lookup searches the descendants of rootView, so an ID placed on the root view
            // itself is not found.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The result is cast to FotorTextView at assignment. A plain TextView under this ID
            // throws ClassCastException rather than the missing-view error.
            id = R.id.title;
            FotorTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the given view is a LinearLayout.
            return new ItemRecipeShareItemBinding((LinearLayout) rootView, icon, title);
        }
        // Only reached by a break. A missing view is reported as NullPointerException carrying the
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new instance of {@link ItemRecipeShareItemBinding} by inflating a new view hierarchy from the Android
     * resource XML file associated to {@code R.layout.item_recipe_share_item}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     *
     * @return A new instance of {@link ItemRecipeShareItemBinding} for the {@code R.layout.item_recipe_share_item}.
     */
    @NonNull
    public static ItemRecipeShareItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no LayoutParams are built from the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemRecipeShareItemBinding} using the XML file associated to {@code
     * R.layout.item_recipe_share_item}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     * @param parent
     *         An optional parent to be used as the parent of the inflated view hierarchy.
     * @param attachToParent
     *         Whether the inflated hierarchy should be attached to the parent parameter.
     *
     * @return A new instance of {@link ItemRecipeShareItemBinding} for the {@code R.layout.item_recipe_share_item}.
     */
    @NonNull
    public static ItemRecipeShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is never attached during inflation; the parent only supplies layout parameters.
        // Attaching with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_recipe_share_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
