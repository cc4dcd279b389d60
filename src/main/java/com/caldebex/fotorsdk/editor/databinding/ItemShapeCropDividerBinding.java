package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;

/**
 * a {@link ViewBinding} interface implementation for the layout {@code R.layout.item_shape_crop_divider} to access the
 * field references.
 */
public final class ItemShapeCropDividerBinding implements ViewBinding {

    /**
     * This layout exposes no child views, so the root FrameLayout is the only field.
     */
    @NonNull
    private final FrameLayout rootView;

    private ItemShapeCropDividerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Binds the given {@code view} to a new instance of {@link ItemShapeCropDividerBinding} class.
     *
     * @param rootView
     *         View from which to bind.
     *
     * @return A new instance of {@link ItemShapeCropDividerBinding} bound to the given {@code view}.
     */
    @NonNull
    public static ItemShapeCropDividerBinding bind(@NonNull View rootView) {
        // With no child lookup to dereference rootView, and with a null cast succeeding, this
        // check is the only thing that rejects a null view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-null view that is not a FrameLayout throws ClassCastException.
        return new ItemShapeCropDividerBinding((FrameLayout) rootView);
    }

    /**
     * Inflates a new instance of {@link ItemShapeCropDividerBinding} by inflating a new view hierarchy from the Android
     * resource XML file associated to {@code R.layout.item_shape_crop_divider}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     *
     * @return A new instance of {@link ItemShapeCropDividerBinding} for the {@code R.layout.item_shape_crop_divider}.
     */
    @NonNull
    public static ItemShapeCropDividerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no LayoutParams from its XML layout_ attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemShapeCropDividerBinding} using the XML file associated to {@code
     * R.layout.item_shape_crop_divider}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     * @param parent
     *         An optional parent to be used as the parent of the inflated view hierarchy.
     * @param attachToParent
     *         Whether the inflated hierarchy should be attached to the parent parameter.
     *
     * @return A new instance of {@link ItemShapeCropDividerBinding} for the {@code R.layout.item_shape_crop_divider}.
     */
    @NonNull
    public static ItemShapeCropDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false; attaching happens below. attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_shape_crop_divider, parent, false);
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
