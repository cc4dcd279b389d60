/*
 * Wraps comment_second_view_more_item: a FrameLayout root and one FotorTextView,
 * comment_view_more_btn. bind resolves that single ID and throws a NullPointerException naming it
 * when it is absent. As a result, a returned holder always has both references set.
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

public final class CommentSecondViewMoreItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FotorTextView commentViewMoreBtn;

    private CommentSecondViewMoreItemBinding(@NonNull FrameLayout rootView,
            @NonNull FotorTextView commentViewMoreBtn) {
        this.rootView = rootView;
        this.commentViewMoreBtn = commentViewMoreBtn;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentSecondViewMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentSecondViewMoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the explicit addView below does, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.comment_second_view_more_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentSecondViewMoreItemBinding bind(@NonNull View rootView) {
        // With a single lookup, the labeled block has only one break, so id can only hold
        // R.id.comment_view_more_btn when the error path runs.
        int id;
        missingId: {
            id = R.id.comment_view_more_btn;
            FotorTextView commentViewMoreBtn = ViewBindings.findChildViewById(rootView, id);
            if (commentViewMoreBtn == null) {
                break missingId;
            }

            return new CommentSecondViewMoreItemBinding((FrameLayout) rootView, commentViewMoreBtn);
        }
        // For example, a root without that child produces a message ending in
        // id/comment_view_more_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
