/*
 * Wraps a layout whose root is used as is, with no child views to look up. inflate creates it,
 * optionally attaches it, and calls bind, which checks only that the root is not null.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.R;

public final class ItemSimpleSkeletonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Takes any View, since the root is never cast to a concrete type.
     */
    private ItemSimpleSkeletonBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSimpleSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSimpleSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent provides layout params without attaching; addView below does the attaching
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_simple_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSimpleSkeletonBinding bind(@NonNull View rootView) {
        // The only check bind makes. A null root fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSimpleSkeletonBinding(rootView);
    }
}
