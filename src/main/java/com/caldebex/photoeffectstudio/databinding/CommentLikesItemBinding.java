/*
 * Gives typed access to the comment_likes_item layout: a UserRoleView, a FotorTextView and a
 * divider View under a LinearLayout root. Views come from inflate, which always delegates to bind,
 * or are passed straight to bind when the layout was inflated elsewhere.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class CommentLikesItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final UserRoleView commentUserAvatar;

    @NonNull
    public final FotorTextView commentUserName;

    /**
     * Typed as plain View, so a view of any class carrying the line_divider ID satisfies the
     * lookup.
     */
    @NonNull
    public final View lineDivider;

    private CommentLikesItemBinding(@NonNull LinearLayout rootView,
            @NonNull UserRoleView commentUserAvatar, @NonNull FotorTextView commentUserName,
            @NonNull View lineDivider) {
        this.rootView = rootView;
        this.commentUserAvatar = commentUserAvatar;
        this.commentUserName = commentUserName;
        this.lineDivider = lineDivider;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentLikesItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater creates no layout params from the root's layout_
        // attributes. Use the three-argument overload when those attributes matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentLikesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_likes_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentLikesItemBinding bind(@NonNull View rootView) {
        // Lookups run avatar, then name, then divider; if several views are missing, the error
        // names the first in that order.
        int id;
        missingId: {
            id = R.id.comment_user_avatar;
            UserRoleView commentUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (commentUserAvatar == null) {
                break missingId;
            }

            id = R.id.comment_user_name;
            FotorTextView commentUserName = ViewBindings.findChildViewById(rootView, id);
            if (commentUserName == null) {
                break missingId;
            }

            id = R.id.line_divider;
            View lineDivider = ViewBindings.findChildViewById(rootView, id);
            if (lineDivider == null) {
                break missingId;
            }

            return new CommentLikesItemBinding((LinearLayout) rootView, commentUserAvatar, commentUserName,
                    lineDivider);
        }
        // getResourceName yields the full package:id/name form, so the message shows which layout
        // ID is absent rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
