/*
 * Holds typed references to the quick-upload layout's views under a FrameLayout root: an included
 * loading indicator, a load-more list and a pull-to-refresh container. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds each child by ID in a fixed order, then
 * either builds the binding or throws naming the first ID it could not find.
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
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentQuickUploadBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to FrameLayout, so a layout with another root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingProgressMediumBinding discoveryLoading;

  @NonNull
  public final LoadMoreRecyclerView discoveryRecyclerView;

  @NonNull
  public final SwipeRefreshLayout discoverySwiperefresh;

  private FragmentQuickUploadBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingProgressMediumBinding discoveryLoading,
      @NonNull LoadMoreRecyclerView discoveryRecyclerView,
      @NonNull SwipeRefreshLayout discoverySwiperefresh) {
    this.rootView = rootView;
    this.discoveryLoading = discoveryLoading;
    this.discoveryRecyclerView = discoveryRecyclerView;
    this.discoverySwiperefresh = discoverySwiperefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build layout params for that
    // parent without adding the view. Attaching happens below only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quick_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickUploadBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view. For
    // example, if the recycler view is absent, the message ends with a name like
    // <package>:id/discovery_recycler_view and the swipe-refresh lookup never runs.
    missingId: {
      id = R.id.discovery_loading;
      View discoveryLoading = ViewBindings.findChildViewById(rootView, id);
      if (discoveryLoading == null) {
        break missingId;
      }
      // The included layout's root is wrapped by its own binding class, which does its own lookups
      // inside it.
      LoadingProgressMediumBinding binding_discoveryLoading = LoadingProgressMediumBinding.bind(discoveryLoading);

      id = R.id.discovery_recycler_view;
      LoadMoreRecyclerView discoveryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (discoveryRecyclerView == null) {
        break missingId;
      }

      id = R.id.discovery_swiperefresh;
      SwipeRefreshLayout discoverySwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (discoverySwiperefresh == null) {
        break missingId;
      }

      return new FragmentQuickUploadBinding((FrameLayout) rootView, binding_discoveryLoading,
          discoveryRecyclerView, discoverySwiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
