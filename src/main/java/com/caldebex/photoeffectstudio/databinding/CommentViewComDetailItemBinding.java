/*
 * Binds comment_view_com_detail_item, whose FrameLayout root holds a FotorTextView with ID
 * comment_detail_btn. Callers obtain the holder from inflate or bind; bind is where the child is
 * found and the types are checked.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class CommentViewComDetailItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FotorTextView commentDetailBtn;

    private CommentViewComDetailItemBinding(@NonNull FrameLayout rootView,
            @NonNull FotorTextView commentDetailBtn) {
        this.rootView = rootView;
        this.commentDetailBtn = commentDetailBtn;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentViewComDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentViewComDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; adding to it is a separate step, which fails
        // when parent is null.
        View root = inflater.inflate(R.layout.comment_view_com_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentViewComDetailItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Set before the lookup so the failure path below can resolve it; if the view is
            // missing, the exception text carries the name comment_detail_btn.
            id = R.id.comment_detail_btn;
            FotorTextView commentDetailBtn = ViewBindings.findChildViewById(rootView, id);
            if (commentDetailBtn == null) {
                break missingId;
            }

            // The root cast throws a ClassCastException if the layout root is not a FrameLayout,
            // even when the child was found.
            return new CommentViewComDetailItemBinding((FrameLayout) rootView, commentDetailBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
