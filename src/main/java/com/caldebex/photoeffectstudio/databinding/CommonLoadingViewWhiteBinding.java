/*
 * Binds common_loading_view_white and exposes the FrameLayout root both through getRoot() and as
 * loadingRootView. It follows the same pattern as CommonLoadingViewBinding but uses its own layout
 * resource.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class CommonLoadingViewWhiteBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * An alias of the root rather than a child: bind sets both fields to the same view.
     */
    @NonNull
    public final FrameLayout loadingRootView;

    private CommonLoadingViewWhiteBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout loadingRootView) {
        this.rootView = rootView;
        this.loadingRootView = loadingRootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonLoadingViewWhiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLoadingViewWhiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done here rather than by the inflater, so a true flag requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.common_loading_view_white, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonLoadingViewWhiteBinding bind(@NonNull View rootView) {
        // This check rejects null; a root that is not a FrameLayout throws a ClassCastException at
        // the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout loadingRootView = (FrameLayout) rootView;

        return new CommonLoadingViewWhiteBinding((FrameLayout) rootView, loadingRootView);
    }
}
