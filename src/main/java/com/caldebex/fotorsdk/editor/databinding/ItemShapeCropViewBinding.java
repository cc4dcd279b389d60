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
 * a {@link ViewBinding} interface implementation for the layout {@code R.layout.item_shape_crop_view} to access the
 * field references.
 */
public final class ItemShapeCropViewBinding implements ViewBinding {

    /**
     * The root is typed as the layout's top-level FrameLayout and is exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * {@code <ImageView> border.}
     */
    @NonNull
    public final ImageView border;

    /**
     * {@code <ImageView> image.}
     */
    @NonNull
    public final ImageView image;

    /**
     * {@code <ImageView> proMark.}
     */
    @NonNull
    public final ImageView proMark;

    private ItemShapeCropViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView border,
            @NonNull ImageView image, @NonNull ImageView proMark) {
        this.rootView = rootView;
        this.border = border;
        this.image = image;
        this.proMark = proMark;
    }

    /**
     * Binds the given {@code view} to a new instance of {@link ItemShapeCropViewBinding} class.
     *
     * @param rootView
     *         View from which to bind.
     *
     * @return A new instance of {@link ItemShapeCropViewBinding} bound to the given {@code view}.
     */
    @NonNull
    public static ItemShapeCropViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so the message names the first missing view among
        // border, image and proMark, in that order.
        int id;
        missingId:
        {
            // Each lookup searches the descendants of rootView, and the result is cast to
            // ImageView at assignment. A different view class under the same ID throws
            // ClassCastException.
            id = R.id.border;
            ImageView border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The proMark ID is used exactly as written, in mixed case; renaming it in the layout
            // without changing it here makes every bind fail.
            id = R.id.proMark;
            ImageView proMark = ViewBindings.findChildViewById(rootView, id);
            if (proMark == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the given view is a FrameLayout.
            return new ItemShapeCropViewBinding((FrameLayout) rootView, border, image, proMark);
        }
        // Reached only through a break. getResourceName resolves the held ID for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new instance of {@link ItemShapeCropViewBinding} by inflating a new view hierarchy from the Android
     * resource XML file associated to {@code R.layout.item_shape_crop_view}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     *
     * @return A new instance of {@link ItemShapeCropViewBinding} for the {@code R.layout.item_shape_crop_view}.
     */
    @NonNull
    public static ItemShapeCropViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemShapeCropViewBinding} using the XML file associated to {@code
     * R.layout.item_shape_crop_view}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     * @param parent
     *         An optional parent to be used as the parent of the inflated view hierarchy.
     * @param attachToParent
     *         Whether the inflated hierarchy should be attached to the parent parameter.
     *
     * @return A new instance of {@link ItemShapeCropViewBinding} for the {@code R.layout.item_shape_crop_view}.
     */
    @NonNull
    public static ItemShapeCropViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches the view; the parent only supplies layout parameters.
        // attachToParent true requires a non-null parent, otherwise addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_shape_crop_view, parent, false);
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
