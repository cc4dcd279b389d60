/*
 * Wraps the comment_first_item_view layout and exposes only its FrameLayout root. Both inflate
 * overloads create the view tree and then hand it to bind, so bind is the single place where the
 * holder is built.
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

public final class CommentFirstItemViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private CommentFirstItemViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentFirstItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentFirstItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always left to the next step, so attachToParent true with a null parent
        // throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.comment_first_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentFirstItemViewBinding bind(@NonNull View rootView) {
        // This check enforces the @NonNull contract at runtime. A root of any other class fails at
        // the FrameLayout cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CommentFirstItemViewBinding((FrameLayout) rootView);
    }
}
