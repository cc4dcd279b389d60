/*
 * Binds the activity_recommend_users layout, a FrameLayout holding an empty-list text, an included
 * loading view, a pull-to-refresh container and a load-more list, to typed fields. inflate
 * produces the tree and bind resolves the children in field order. The loading view is wrapped in
 * LoadingProgressMediumBinding from the fotorsdk databinding package, so this class depends on a
 * binding defined outside its own package. Binding stops with an exception at the first id not
 * found.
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

import com.caldebex.fotorsdk.databinding.LoadingProgressMediumBinding;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityRecommendUsersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FotorTextView; a plain TextView under no_recommend_user would make bind fail with
   * ClassCastException.
   */
  @NonNull
  public final FotorTextView noRecommendUser;

  /**
   * Nested binding for the included loading layout; its root view is reached through getRoot, and
   * its children through its own fields.
   */
  @NonNull
  public final LoadingProgressMediumBinding recommendLoading;

  @NonNull
  public final SwipeRefreshLayout recommendUsersSwiperefresh;

  @NonNull
  public final LoadMoreRecyclerView recycler;

  /**
   * Private, so instances come only from bind, after each lookup has returned a non-null view.
   */
  private ActivityRecommendUsersBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextView noRecommendUser,
      @NonNull LoadingProgressMediumBinding recommendLoading,
      @NonNull SwipeRefreshLayout recommendUsersSwiperefresh,
      @NonNull LoadMoreRecyclerView recycler) {
    this.rootView = rootView;
    this.noRecommendUser = noRecommendUser;
    this.recommendLoading = recommendLoading;
    this.recommendUsersSwiperefresh = recommendUsersSwiperefresh;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added afterwards when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_recommend_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendUsersBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.no_recommend_user;
      FotorTextView noRecommendUser = ViewBindings.findChildViewById(rootView, id);
      if (noRecommendUser == null) {
        break missingId;
      }

      id = R.id.recommend_loading;
      // Looked up as a plain View because the included layout is exposed through its own binding
      // below rather than as a view field.
      View recommendLoading = ViewBindings.findChildViewById(rootView, id);
      if (recommendLoading == null) {
        break missingId;
      }
      // Built as soon as the loading view is found, before the refresh container and list are
      // checked, so a missing list still leaves this bind already run.
      LoadingProgressMediumBinding binding_recommendLoading = LoadingProgressMediumBinding.bind(recommendLoading);

      id = R.id.recommend_users_swiperefresh;
      SwipeRefreshLayout recommendUsersSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (recommendUsersSwiperefresh == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The list must be a LoadMoreRecyclerView; a plain RecyclerView under recycler would not
      // match the assignment.
      LoadMoreRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityRecommendUsersBinding((FrameLayout) rootView, noRecommendUser,
          binding_recommendLoading, recommendUsersSwiperefresh, recycler);
    }
    // For a missing list the message ends in id/recycler, since id was set just before that
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
