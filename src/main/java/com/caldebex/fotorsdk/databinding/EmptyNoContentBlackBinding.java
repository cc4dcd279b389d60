/*
 * Binds the empty_no_content_black layout, with the same child ids and types as
 * EmptyNoContentBinding under a ConstraintLayout root. Because the ids match, bind checks nothing
 * that distinguishes the two layouts. A view from either one passes, provided its root is a
 * ConstraintLayout. Both inflate overloads end in bind, which fails with a NullPointerException
 * naming the first missing id.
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

public final class EmptyNoContentBlackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyContent;

    @NonNull
    public final ImageView emptyImage;

    /**
     * Called only from bind, once both child lookups have succeeded.
     */
    private EmptyNoContentBlackBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView emptyContent, @NonNull ImageView emptyImage) {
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
    public static EmptyNoContentBlackBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyNoContentBlackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout params; it is attached below so that bind receives the
        // inflated root rather than the parent.
        View root = inflater.inflate(R.layout.empty_no_content_black, parent, false);
        // A null parent here with attachToParent true throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyNoContentBlackBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            // empty_content is checked before empty_image, so if both are missing the message
            // names empty_content.
            id = R.id.empty_content;
            TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
            if (emptyContent == null) {
                break missingId;
            }

            id = R.id.empty_image;
            ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails with ClassCastException.
            return new EmptyNoContentBlackBinding((ConstraintLayout) rootView, emptyContent,
                    emptyImage);
        }
        // Maps the int id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
