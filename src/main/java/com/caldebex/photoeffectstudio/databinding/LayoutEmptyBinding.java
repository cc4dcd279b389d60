/*
 * Wraps the layout_empty layout, a FrameLayout with no bound children, so callers get the same
 * inflate and bind calls as the other layouts while only getRoot() carries a view.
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

public final class LayoutEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutEmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Attach is forced to false so root is always the FrameLayout itself. addView below
        // attaches it when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the cast and yield a binding whose getRoot()
        // returns null. The exception message names the argument instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutEmptyBinding((FrameLayout) rootView);
    }
}
