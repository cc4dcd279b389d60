/*
 * Binds the layout_community_nickname ConstraintLayout, which holds three TextViews and an
 * ImageView, to typed fields. inflate creates the tree and passes it to bind, and bind can also be
 * called directly on an existing tree. Lookups run in field order, and the first missing id ends
 * binding with a NullPointerException whose message carries that id's resource name.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class LayoutCommunityNicknameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView deletedTextView;

    @NonNull
    public final TextView feedfriendsTextView;

    @NonNull
    public final ImageView officialIcon;

    @NonNull
    public final TextView tvNickName;

    private LayoutCommunityNicknameBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView deletedTextView, @NonNull TextView feedfriendsTextView,
            @NonNull ImageView officialIcon, @NonNull TextView tvNickName) {
        this.rootView = rootView;
        this.deletedTextView = deletedTextView;
        this.feedfriendsTextView = feedfriendsTextView;
        this.officialIcon = officialIcon;
        this.tvNickName = tvNickName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommunityNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent and no attachment, so the returned root
        // is not in any hierarchy until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommunityNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_community_nickname, parent, false);
        // The root is added only when attachToParent is true, which requires parent to be
        // non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommunityNicknameBinding bind(@NonNull View rootView) {
        int id;
        // Every field is required and none is nullable. Any absent child, even officialIcon when
        // the other three exist, aborts binding instead of producing a partial binding.
        missingId: {
            id = R.id.deletedTextView;
            TextView deletedTextView = ViewBindings.findChildViewById(rootView, id);
            if (deletedTextView == null) {
                break missingId;
            }

            id = R.id.feedfriendsTextView;
            TextView feedfriendsTextView = ViewBindings.findChildViewById(rootView, id);
            if (feedfriendsTextView == null) {
                break missingId;
            }

            id = R.id.officialIcon;
            ImageView officialIcon = ViewBindings.findChildViewById(rootView, id);
            if (officialIcon == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            return new LayoutCommunityNicknameBinding((ConstraintLayout) rootView, deletedTextView,
                    feedfriendsTextView, officialIcon, tvNickName);
        }
        // getResourceName maps the numeric id back to its package:type/entry name and throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
