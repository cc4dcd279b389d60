/*
 * Binds the discover_empty_view_withdraw layout, whose root is a NestedScrollView. No children are
 * looked up, so the binding holds only that root. Both inflate overloads go through bind, which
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

public final class DiscoverEmptyViewWithdrawBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    private DiscoverEmptyViewWithdrawBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscoverEmptyViewWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverEmptyViewWithdrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; attaching is done below so that bind gets the
        // inflated root.
        View root = inflater.inflate(R.layout.discover_empty_view_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverEmptyViewWithdrawBinding bind(@NonNull View rootView) {
        // @NonNull is not checked at run time, so null is rejected explicitly, with the parameter
        // name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root type other than NestedScrollView fails this cast with ClassCastException.
        return new DiscoverEmptyViewWithdrawBinding((NestedScrollView) rootView);
    }
}
