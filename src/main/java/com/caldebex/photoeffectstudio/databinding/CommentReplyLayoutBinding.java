/*
 * Binds comment_reply_layout: a FrameLayout root containing a body FrameLayout, a spacer View, a
 * LoadMoreRecyclerView, a status FrameLayout, an InterceptFrameLayout and a SwipeRefreshLayout.
 * bind checks the six IDs in sequence and builds the holder only if every one resolves. Otherwise
 * it stops at the first absent ID and throws a NullPointerException carrying that ID's resource
 * name. The inflate overloads only create the view tree before handing it to bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.picturemarket.InterceptFrameLayout;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class CommentReplyLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout bodyLayout;

    /**
     * Declared as plain View, so the holder makes no assumption about the spacer's concrete class.
     */
    @NonNull
    public final View commentInputSpace;

    @NonNull
    public final LoadMoreRecyclerView commentRecycler;

    @NonNull
    public final FrameLayout commentStatusContainer;

    @NonNull
    public final InterceptFrameLayout otherRegion;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private CommentReplyLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bodyLayout,
            @NonNull View commentInputSpace, @NonNull LoadMoreRecyclerView commentRecycler,
            @NonNull FrameLayout commentStatusContainer, @NonNull InterceptFrameLayout otherRegion,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.commentInputSpace = commentInputSpace;
        this.commentRecycler = commentRecycler;
        this.commentStatusContainer = commentStatusContainer;
        this.otherRegion = otherRegion;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params here; attaching happens next, and
        // requires a non-null parent when requested.
        View root = inflater.inflate(R.layout.comment_reply_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentReplyLayoutBinding bind(@NonNull View rootView) {
        int id;
        // This labeled block gives every failed lookup a single exit. Each break jumps past the
        // return to the shared error code below, so there is one throw site instead of six.
        missingId: {
            id = R.id.body_layout;
            FrameLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.comment_input_space;
            View commentInputSpace = ViewBindings.findChildViewById(rootView, id);
            if (commentInputSpace == null) {
                break missingId;
            }

            id = R.id.comment_recycler;
            // The generic lookup infers LoadMoreRecyclerView from the assignment. A view with this
            // ID of another class throws a ClassCastException here rather than producing null.
            LoadMoreRecyclerView commentRecycler = ViewBindings.findChildViewById(rootView, id);
            if (commentRecycler == null) {
                break missingId;
            }

            id = R.id.comment_status_container;
            FrameLayout commentStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentStatusContainer == null) {
                break missingId;
            }

            id = R.id.other_region;
            InterceptFrameLayout otherRegion = ViewBindings.findChildViewById(rootView, id);
            if (otherRegion == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Every reference is non-null at this point, which is what allows the fields to carry
            // @NonNull.
            return new CommentReplyLayoutBinding((FrameLayout) rootView, bodyLayout, commentInputSpace, commentRecycler,
                    commentStatusContainer, otherRegion, refreshLayout);
        }
        // Example: with body_layout and comment_input_space present but comment_recycler missing,
        // the chain of checks stops there. id then equals R.id.comment_recycler, and the message
        // ends in id/comment_recycler.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
