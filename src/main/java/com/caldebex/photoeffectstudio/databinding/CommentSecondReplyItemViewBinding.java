/*
 * Binds comment_second_reply_item_view and exposes no child references, only the FrameLayout root.
 * Both inflate overloads delegate to bind after creating the view.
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

public final class CommentSecondReplyItemViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private CommentSecondReplyItemViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentSecondReplyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentSecondReplyItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.comment_second_reply_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentSecondReplyItemViewBinding bind(@NonNull View rootView) {
        // With no child lookups, this null check and the FrameLayout cast below are the only
        // validation bind performs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CommentSecondReplyItemViewBinding((FrameLayout) rootView);
    }
}
