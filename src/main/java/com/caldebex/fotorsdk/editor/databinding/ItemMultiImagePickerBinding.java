package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

/**
 * a {@link ViewBinding} interface implementation for the layout {@code R.layout.item_multi_image_picker}
 * to access the field references.
 */
public final class ItemMultiImagePickerBinding implements ViewBinding {

    /**
     * Each child view is looked up once in bind and held here. The root stays private and is
     * reached only through getRoot, typed as the layout's top-level FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivAvator;

    @NonNull
    public final ImageView ivClose;

    private ItemMultiImagePickerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvator, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.ivAvator = ivAvator;
        this.ivClose = ivClose;
    }

    /**
     * Binds the given {@code view} to a new instance of {@link ItemMultiImagePickerBinding} class.
     *
     * @param rootView
     *         View from which to bind.
     *
     * @return A new instance of {@link ItemMultiImagePickerBinding} bound to the given {@code view}.
     */
    @NonNull
    public static ItemMultiImagePickerBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. When the labeled block is left early, the error
        // message names the first view that was not found rather than a later one.
        int id;
        missingId:
        {
            // Lookups run in field order, and each miss breaks out before the next ID is assigned.
            // Reordering them changes which ID is reported when several are missing.
            id = R.id.ivAvator;
            ImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
            if (ivAvator == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given view is not a FrameLayout, even when
            // both children were found.
            return new ItemMultiImagePickerBinding((FrameLayout) rootView, ivAvator, ivClose);
        }
        // This is reached only through a break. getResourceName turns the numeric ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new instance of {@link ItemMultiImagePickerBinding} by inflating a new view hierarchy from the
     * Android resource XML file associated to {@code R.layout.item_multi_image_picker}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     *
     * @return A new instance of {@link ItemMultiImagePickerBinding} for the {@code R.layout.item_multi_image_picker}.
     */
    @NonNull
    public static ItemMultiImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's layout_ attributes produce no LayoutParams, so the
        // container the view is later added to decides its size.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemMultiImagePickerBinding} using the XML file associated to {@code
     * R.layout.item_multi_image_picker}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     * @param parent
     *         An optional parent to be used as the parent of the inflated view hierarchy.
     * @param attachToParent
     *         Whether the inflated hierarchy should be attached to the parent parameter.
     *
     * @return A new instance of {@link ItemMultiImagePickerBinding} for the {@code R.layout.item_multi_image_picker}.
     */
    @NonNull
    public static ItemMultiImagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout parameters and
        // attaching is done below. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_multi_image_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
