/*
 * Binds the fotor_appwall_page_fragment layout: a loading area, a LoadMoreRecyclerView and a
 * SwipeRefreshLayout. Each inflate overload creates the layout and forwards its root to bind. bind
 * finds the three children in order, wraps the loading view in its own FotorProgressMediumBinding,
 * and builds this binding only when all three are present. The first id that is missing is
 * reported by name in the exception.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;

public final class FotorAppwallPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a view; its own root is the view found under
   * fotor_appwall_loading.
   */
  @NonNull
  public final FotorProgressMediumBinding fotorAppwallLoading;

  @NonNull
  public final LoadMoreRecyclerView fotorAppwallRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fotorAppwallSwipe;

  private FotorAppwallPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FotorProgressMediumBinding fotorAppwallLoading,
      @NonNull LoadMoreRecyclerView fotorAppwallRecyclerView,
      @NonNull SwipeRefreshLayout fotorAppwallSwipe) {
    this.rootView = rootView;
    this.fotorAppwallLoading = fotorAppwallLoading;
    this.fotorAppwallRecyclerView = fotorAppwallRecyclerView;
    this.fotorAppwallSwipe = fotorAppwallSwipe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorAppwallPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent for its layout params but attaches only afterwards, so the inflated
   * root reaches bind; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FotorAppwallPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_appwall_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorAppwallPageFragmentBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.fotor_appwall_loading;
      // Kept as a plain View because it is only passed on to FotorProgressMediumBinding.bind, not
      // stored directly.
      View fotorAppwallLoading = ViewBindings.findChildViewById(rootView, id);
      if (fotorAppwallLoading == null) {
        break missingId;
      }
      // Wrapping happens before the next lookups, so if this call throws, the recycler view and
      // swipe layout are never checked.
      FotorProgressMediumBinding binding_fotorAppwallLoading = FotorProgressMediumBinding.bind(fotorAppwallLoading);

      id = R.id.fotor_appwall_recycler_view;
      LoadMoreRecyclerView fotorAppwallRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fotorAppwallRecyclerView == null) {
        break missingId;
      }

      id = R.id.fotor_appwall_swipe;
      SwipeRefreshLayout fotorAppwallSwipe = ViewBindings.findChildViewById(rootView, id);
      if (fotorAppwallSwipe == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after all lookups have succeeded.
      return new FotorAppwallPageFragmentBinding((FrameLayout) rootView,
          binding_fotorAppwallLoading, fotorAppwallRecyclerView, fotorAppwallSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
