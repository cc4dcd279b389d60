package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;

/**
 * a {@link ViewBinding} interface implementation for the layout {@code R.layout.item_new_filter_category} to access
 * the field references.
 */
public final class ItemNewFilterCategoryBinding implements ViewBinding {

    /**
     * The root is typed as the layout's top-level ConstraintLayout and is exposed only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * {@code <com.caldebex.fotorsdk.widget.FotorCheckedTextView> itemFilterCategoryTitle.}
     */
    @NonNull
    public final FotorCheckedTextView itemFilterCategoryTitle;

    private ItemNewFilterCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull FotorCheckedTextView itemFilterCategoryTitle) {
        this.rootView = rootView;
        this.itemFilterCategoryTitle = itemFilterCategoryTitle;
    }

    /**
     * Binds the given {@code view} to a new instance of {@link ItemNewFilterCategoryBinding} class.
     *
     * @param rootView
     *         View from which to bind.
     *
     * @return A new instance of {@link ItemNewFilterCategoryBinding} bound to the given {@code view}.
     */
    @NonNull
    public static ItemNewFilterCategoryBinding bind(@NonNull View rootView) {
        // Keeps the ID being looked up so that a failed lookup can report which view is absent.
        // With one child, any failure names item_filter_category_title.
        int id;
        missingId:
        {
            // findChildViewById looks among the descendants of rootView, not rootView itself. The
            // result is cast to FotorCheckedTextView at this assignment, so a view of another type
            // under this ID throws ClassCastException.
            id = R.id.item_filter_category_title;
            FotorCheckedTextView itemFilterCategoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemFilterCategoryTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the given view is a ConstraintLayout.
            return new ItemNewFilterCategoryBinding((ConstraintLayout) rootView, itemFilterCategoryTitle);
        }
        // Entered only by the break above. Missing views are reported as NullPointerException
        // carrying the resource name, not as a lookup-specific exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new instance of {@link ItemNewFilterCategoryBinding} by inflating a new view hierarchy from the
     * Android resource XML file associated to {@code R.layout.item_new_filter_category}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     *
     * @return A new instance of {@link ItemNewFilterCategoryBinding} for the {@code R.layout.item_new_filter_category}.
     */
    @NonNull
    public static ItemNewFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without LayoutParams derived from its XML layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemNewFilterCategoryBinding} using the XML file associated to {@code
     * R.layout.item_new_filter_category}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     * @param parent
     *         An optional parent to be used as the parent of the inflated view hierarchy.
     * @param attachToParent
     *         Whether the inflated hierarchy should be attached to the parent parameter.
     *
     * @return A new instance of {@link ItemNewFilterCategoryBinding} for the {@code R.layout.item_new_filter_category}.
     */
    @NonNull
    public static ItemNewFilterCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is never attached during inflation; the parent is passed only so matching
        // layout parameters are generated. Asking to attach with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_new_filter_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
