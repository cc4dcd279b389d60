/*
 * Binds common_loading_view and exposes its FrameLayout root twice: through getRoot() and as
 * loadingRootView.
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

public final class CommonLoadingViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView; bind assigns the root to it rather than looking up a child.
     */
    @NonNull
    public final FrameLayout loadingRootView;

    private CommonLoadingViewBinding(@NonNull FrameLayout rootView,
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
    public static CommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only contributes layout params to the inflated root; attaching it requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.common_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonLoadingViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No ID lookup happens, so this binding cannot fail with a missing-view error. Only a null
        // root or one that is not a FrameLayout stops it.
        FrameLayout loadingRootView = (FrameLayout) rootView;

        return new CommonLoadingViewBinding((FrameLayout) rootView, loadingRootView);
    }
}
