/*
 * Binds the follow list screen, a FrameLayout root containing a SwipeRefreshLayout and a
 * LoadMoreRecyclerView of users. inflate inflates the layout unattached, optionally adds it to the
 * parent, and passes the root to bind. bind finds both children or throws with the first missing
 * view's resource name.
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

public final class FollowListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The refresh layout and the list are held as separate fields, so callers can reach the list
   * directly without going through the refresh container.
   */
  @NonNull
  public final SwipeRefreshLayout followListRefresh;

  @NonNull
  public final LoadMoreRecyclerView rvUsers;

  private FollowListBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout followListRefresh, @NonNull LoadMoreRecyclerView rvUsers) {
    this.rootView = rootView;
    this.followListRefresh = followListRefresh;
    this.rvUsers = rvUsers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the next step throws a NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The refresh layout is checked before the list, so if both are missing, only
      // follow_list_refresh is reported.
      id = R.id.follow_list_refresh;
      SwipeRefreshLayout followListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (followListRefresh == null) {
        break missingId;
      }

      id = R.id.rvUsers;
      LoadMoreRecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new FollowListBinding((FrameLayout) rootView, followListRefresh, rvUsers);
    }
    // The resource name is resolved only on the failure path, through the root's Resources, and
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
