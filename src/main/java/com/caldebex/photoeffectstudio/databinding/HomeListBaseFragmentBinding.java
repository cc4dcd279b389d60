/*
 * Binds the home_list_base_fragment layout, whose FrameLayout root contains an included loading
 * layout, a LoadMoreRecyclerView and a SwipeRefreshLayout. inflate produces the tree, and bind
 * resolves the three ids in a fixed order, wrapping the included loading layout in its own
 * LoadingProgressMediumBinding. It then calls the private constructor. Any absent view ends bind
 * with a NullPointerException that names the id.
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

public final class HomeListBaseFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a View; the loading views themselves are reached through its
   * fields.
   */
  @NonNull
  public final LoadingProgressMediumBinding discoveryLoading;

  @NonNull
  public final LoadMoreRecyclerView discoveryRecyclerView;

  @NonNull
  public final SwipeRefreshLayout discoverySwiperefresh;

  private HomeListBaseFragmentBinding(@NonNull FrameLayout rootView,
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
  public static HomeListBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root have no container to produce params
    // from, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_list_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListBaseFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.discovery_loading;
      View discoveryLoading = ViewBindings.findChildViewById(rootView, id);
      if (discoveryLoading == null) {
        break missingId;
      }
      // The include is bound before the other lookups, so a problem inside the loading layout
      // surfaces from its own bind before the recycler or refresh views are checked.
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

      // Only reached when all three lookups returned non-null; the root cast assumes a FrameLayout
      // top view.
      return new HomeListBaseFragmentBinding((FrameLayout) rootView, binding_discoveryLoading,
          discoveryRecyclerView, discoverySwiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
