/*
 * Binds the empty_no_content layout: bind finds a TextView and an ImageView under a
 * ConstraintLayout root and keeps them in final public fields. Both inflate overloads end in bind,
 * so a returned binding always has both children. Otherwise a NullPointerException names the first
 * id missing, checked in the order empty_content, then empty_image.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class EmptyNoContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyContent;

    @NonNull
    public final ImageView emptyImage;

    /**
     * Private, so instances come only from bind after both children are found.
     */
    private EmptyNoContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyContent,
            @NonNull ImageView emptyImage) {
        this.rootView = rootView;
        this.emptyContent = emptyContent;
        this.emptyImage = emptyImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyNoContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyNoContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching by hand below keeps the inflated root
        // as the view passed to bind.
        View root = inflater.inflate(R.layout.empty_no_content, parent, false);
        // attachToParent true with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyNoContentBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.empty_content;
            // Only views under rootView are searched; rootView itself is not matched.
            TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
            if (emptyContent == null) {
                break missingId;
            }

            id = R.id.empty_image;
            ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            // ClassCastException if the root is not a ConstraintLayout.
            return new EmptyNoContentBinding((ConstraintLayout) rootView, emptyContent, emptyImage);
        }
        // The resource name makes the message readable instead of showing a bare int id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
