/*
 * Binds the empty_no_content_mydigital layout, whose root is a ConstraintLayout. No child views
 * are looked up, so the binding holds only that root. Both inflate overloads end in bind, which
 * rejects null and casts.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.R;

public final class EmptyNoContentMydigitalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private EmptyNoContentMydigitalBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyNoContentMydigitalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyNoContentMydigitalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; it is attached by hand below so that bind
        // gets the inflated root.
        View root = inflater.inflate(R.layout.empty_no_content_mydigital, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyNoContentMydigitalBinding bind(@NonNull View rootView) {
        // @NonNull does nothing at run time, so null is rejected here with the parameter name as
        // the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        return new EmptyNoContentMydigitalBinding((ConstraintLayout) rootView);
    }
}
