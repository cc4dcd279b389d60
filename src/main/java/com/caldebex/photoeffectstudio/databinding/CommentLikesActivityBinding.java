/*
 * Binds the comment_likes_activity layout: a FrameLayout root holding a LoadMoreRecyclerView, a
 * SwipeRefreshLayout and a status FrameLayout. inflate creates the views and delegates to bind.
 * bind looks up the three children in order and throws a NullPointerException naming the first one
 * that is absent.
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

import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class CommentLikesActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LoadMoreRecyclerView likesRecyclerView;

    @NonNull
    public final SwipeRefreshLayout likesRefreshView;

    @NonNull
    public final FrameLayout likesStatusContainer;

    private CommentLikesActivityBinding(@NonNull FrameLayout rootView,
            @NonNull LoadMoreRecyclerView likesRecyclerView,
            @NonNull SwipeRefreshLayout likesRefreshView,
            @NonNull FrameLayout likesStatusContainer) {
        this.rootView = rootView;
        this.likesRecyclerView = likesRecyclerView;
        this.likesRefreshView = likesRefreshView;
        this.likesStatusContainer = likesStatusContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentLikesActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentLikesActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated with attach set to false and added afterwards. This keeps the
        // layout params from parent while letting bind run on the detached root. A true flag with
        // a null parent throws at addView.
        View root = inflater.inflate(R.layout.comment_likes_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentLikesActivityBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so after a break it identifies the lookup that failed.
        // Every break follows an assignment and the block never completes normally, so id is
        // always set when the error code reads it.
        int id;
        missingId: {
            id = R.id.likes_recycler_view;
            LoadMoreRecyclerView likesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (likesRecyclerView == null) {
                break missingId;
            }

            id = R.id.likes_refresh_view;
            SwipeRefreshLayout likesRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (likesRefreshView == null) {
                break missingId;
            }

            id = R.id.likes_status_container;
            FrameLayout likesStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (likesStatusContainer == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The cast throws a ClassCastException if
            // the layout's root is not a FrameLayout.
            return new CommentLikesActivityBinding((FrameLayout) rootView, likesRecyclerView, likesRefreshView,
                    likesStatusContainer);
        }
        // Example: if likes_recycler_view is found but likes_refresh_view is not, the message
        // names likes_refresh_view, and likes_status_container is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
