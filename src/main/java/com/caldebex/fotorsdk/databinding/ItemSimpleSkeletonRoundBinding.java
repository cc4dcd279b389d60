/*
 * Holds just the root of a round skeleton layout, with no typed children. inflate builds the
 * layout, attaches it to the parent only when asked, and defers to bind. bind rejects a null root
 * and wraps whatever View it is given.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.R;

public final class ItemSimpleSkeletonRoundBinding implements ViewBinding {
    /**
     * The whole layout; getRoot returns it as a plain View.
     */
    @NonNull
    private final View rootView;

    private ItemSimpleSkeletonRoundBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSimpleSkeletonRoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSimpleSkeletonRoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the parent only contributes layout params. The addView below attaches
        // on request and throws if parent is null.
        View root = inflater.inflate(R.layout.item_simple_skeleton_round, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSimpleSkeletonRoundBinding bind(@NonNull View rootView) {
        // There are no children to find, so a null root is the only failure bind reports.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSimpleSkeletonRoundBinding(rootView);
    }
}
