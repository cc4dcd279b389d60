/*
 * Wraps a layout that has only a FrameLayout root and no looked-up children, so bind just checks
 * for null and casts, and getRoot returns that same frame.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class ViewHeaderPlaceholderBinding implements ViewBinding {

    private final FrameLayout rootView;

    private ViewHeaderPlaceholderBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static ViewHeaderPlaceholderBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView. A non-null view that
        // is not a FrameLayout throws ClassCastException at the cast.
        if (view != null) {
            return new ViewHeaderPlaceholderBinding((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static ViewHeaderPlaceholderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewHeaderPlaceholderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached; when z is true the frame is added to viewGroup, which must then be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.view_header_placeholder, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
