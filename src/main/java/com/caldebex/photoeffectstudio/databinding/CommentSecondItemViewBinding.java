/*
 * Exposes the comment_second_item_view layout: its RelativeLayout root, a UserRoleView and a
 * FrameLayout with ID user_avatar_container. Inflation always goes through bind, which requires
 * both IDs and reports the first missing one by resource name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.photoeffectstudio.R;

public final class CommentSecondItemViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final UserRoleView userAvatar;

    @NonNull
    public final FrameLayout userAvatarContainer;

    private CommentSecondItemViewBinding(@NonNull RelativeLayout rootView, @NonNull UserRoleView userAvatar,
            @NonNull FrameLayout userAvatarContainer) {
        this.rootView = rootView;
        this.userAvatar = userAvatar;
        this.userAvatarContainer = userAvatarContainer;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentSecondItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentSecondItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // without attaching it. Attaching, if requested, happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.comment_second_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentSecondItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // user_avatar is checked before user_avatar_container, so if both are absent the error
            // names user_avatar.
            id = R.id.user_avatar;
            UserRoleView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.user_avatar_container;
            FrameLayout userAvatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (userAvatarContainer == null) {
                break missingId;
            }

            // The RelativeLayout cast fails with a ClassCastException if the inflated root has a
            // different type.
            return new CommentSecondItemViewBinding((RelativeLayout) rootView, userAvatar, userAvatarContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
