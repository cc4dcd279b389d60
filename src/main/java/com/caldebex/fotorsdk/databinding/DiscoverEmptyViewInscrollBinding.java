/*
 * Binds the discover_empty_view_inscroll layout, whose root is a NestedScrollView. No child views
 * are looked up, so the binding holds only that root. Both inflate overloads finish in bind, which
 * rejects null and casts.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.R;

public final class DiscoverEmptyViewInscrollBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    private DiscoverEmptyViewInscrollBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscoverEmptyViewInscrollBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverEmptyViewInscrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; it is attached by hand below so that bind
        // receives the inflated root.
        View root = inflater.inflate(R.layout.discover_empty_view_inscroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverEmptyViewInscrollBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so a null root is rejected here,
        // with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails this cast with ClassCastException.
        return new DiscoverEmptyViewInscrollBinding((NestedScrollView) rootView);
    }
}
