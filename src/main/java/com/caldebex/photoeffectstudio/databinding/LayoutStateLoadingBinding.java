/*
 * Gives typed access to an inflated loading layout whose root is a LinearLayout, along with its
 * required text child. Instances are only ever created through bind. It can be called directly on
 * an existing view, or through the inflate overloads, which inflate the layout resource first and
 * then bind the result.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

/**
 * <p>The ViewBinding implementation for "layout_state_loading.xml".</p>
 */
public final class LayoutStateLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final TextView loadingText;

    private LayoutStateLoadingBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout llLoading, @NonNull final TextView loadingText) {
        this.rootView = rootView;
        this.llLoading = llLoading;
        this.loadingText = loadingText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStateLoadingBinding bind(@NonNull final View rootView) {

        final LinearLayout llLoading = (LinearLayout) rootView;

        // Searches below rootView for the text view. A null result means the layout lacks it, and
        // the exception message then carries that ID's resource name.
        final TextView loadingText = ViewBindings.findChildViewById(rootView, R.id.loadingText);
        if (loadingText == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.loadingText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LayoutStateLoadingBinding((LinearLayout) rootView, llLoading, loadingText);
    }

    @NonNull
    public static LayoutStateLoadingBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToParent false still lets a non-null parent supply layout params,
        // while the view is added to the parent only when the caller asks.
        final View root = inflater.inflate(R.layout.layout_state_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStateLoadingBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
