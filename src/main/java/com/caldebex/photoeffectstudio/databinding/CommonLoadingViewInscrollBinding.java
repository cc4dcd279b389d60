/*
 * Binds common_loading_view_inscroll, whose root is a NestedScrollView. The holder exposes only
 * that root, typed so callers can use NestedScrollView methods without casting.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class CommonLoadingViewInscrollBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    private CommonLoadingViewInscrollBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonLoadingViewInscrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLoadingViewInscrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.common_loading_view_inscroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonLoadingViewInscrollBinding bind(@NonNull View rootView) {
        // Null is rejected explicitly; any other view that is not a NestedScrollView fails at the
        // cast with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CommonLoadingViewInscrollBinding((NestedScrollView) rootView);
    }
}
