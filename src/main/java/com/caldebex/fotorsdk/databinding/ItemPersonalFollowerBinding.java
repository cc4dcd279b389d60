/*
 * Binds the follower list item layout to typed fields for its avatar, follow button, nickname view
 * and two plain spacer views. inflate builds the layout, attaches it to a parent only when asked,
 * and always finishes in bind. bind resolves each required child in a fixed order and stops at the
 * first one that is absent. If every child is found, it casts the root to ConstraintLayout and
 * constructs the binding. The fields are final, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.CommunityNickNameView;
import com.caldebex.fotorsdk.widget.FollowButtonView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPersonalFollowerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final FollowButtonView tvFollow;

    @NonNull
    public final CommunityNickNameView tvUsername;

    @NonNull
    public final View viewEndMargin;

    @NonNull
    public final View viewItemSeparate;

    private ItemPersonalFollowerBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivAvatar,
            @NonNull FollowButtonView tvFollow, @NonNull CommunityNickNameView tvUsername,
            @NonNull View viewEndMargin, @NonNull View viewItemSeparate) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvFollow = tvFollow;
        this.tvUsername = tvUsername;
        this.viewEndMargin = viewEndMargin;
        this.viewItemSeparate = viewItemSeparate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonalFollowerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonalFollowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false and then calling addView by hand keeps the parent's
        // layout params on the root while still making attaching optional. A true flag with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.item_personal_follower, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonalFollowerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is absent.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            // Each lookup searches the descendants of rootView. A null result jumps straight past
            // the constructor, with id still naming the view that was not found.
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            FollowButtonView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_username;
            CommunityNickNameView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.view_end_margin;
            View viewEndMargin = ViewBindings.findChildViewById(rootView, id);
            if (viewEndMargin == null) {
                break missingId;
            }

            id = R.id.view_item_separate;
            View viewItemSeparate = ViewBindings.findChildViewById(rootView, id);
            if (viewItemSeparate == null) {
                break missingId;
            }

            // The ConstraintLayout cast is checked only here, after the five children are found,
            // so a wrong root type surfaces as ClassCastException rather than as a missing-view
            // error.
            return new ItemPersonalFollowerBinding((ConstraintLayout) rootView, ivAvatar, tvFollow, tvUsername,
                    viewEndMargin, viewItemSeparate);
        }
        // When, say, view_end_margin is the first gap, id still holds R.id.view_end_margin here.
        // The later view_item_separate lookup never ran, so it is not reported even if it is also
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
