/*
 * Binds the views of the picture_market_activity layout to typed fields so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind looks up each
 * required child by id in a fixed order and calls the private constructor only when all are
 * present, so every public field of a returned instance is non-null. The root must be a
 * SwipeRefreshLayout, and it serves both as getRoot() and as marketRefreshLayout. A missing child
 * stops the lookups and raises a NullPointerException naming the first id not found.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.fab.FloatingActionButton;
import com.caldebex.fotorsdk.databinding.LoadingProgressMediumBinding;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;

public final class PictureMarketActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns it with its concrete
   * SwipeRefreshLayout type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout auditResultContainer;

  /**
   * Holds a nested binding for the discovery_loading child rather than the view itself, so that
   * child's inner views are reached through this object.
   */
  @NonNull
  public final LoadingProgressMediumBinding discoveryLoading;

  @NonNull
  public final FrameLayout exceptionContainer;

  @NonNull
  public final LoadMoreRecyclerView filterRecyclerView;

  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final SwipeRefreshLayout marketRefreshLayout;

  @NonNull
  public final Toolbar marketToolBar;

  @NonNull
  public final FloatingActionButton uploadFloatBtn;

  /**
   * Private so that instances come only from bind, after each looked-up argument has been checked
   * non-null.
   */
  private PictureMarketActivityBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout auditResultContainer,
      @NonNull LoadingProgressMediumBinding discoveryLoading,
      @NonNull FrameLayout exceptionContainer, @NonNull LoadMoreRecyclerView filterRecyclerView,
      @NonNull NestedScrollView mainContainer, @NonNull SwipeRefreshLayout marketRefreshLayout,
      @NonNull Toolbar marketToolBar, @NonNull FloatingActionButton uploadFloatBtn) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.auditResultContainer = auditResultContainer;
    this.discoveryLoading = discoveryLoading;
    this.exceptionContainer = exceptionContainer;
    this.filterRecyclerView = filterRecyclerView;
    this.mainContainer = mainContainer;
    this.marketRefreshLayout = marketRefreshLayout;
    this.marketToolBar = marketToolBar;
    this.uploadFloatBtn = uploadFloatBtn;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureMarketActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached with no layout params from a
    // container, and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureMarketActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent with false so the inflater can build layout params suited to that parent
    // without attaching. Attaching happens explicitly below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.picture_market_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureMarketActivityBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // Each check sets id before its lookup, so when a break leaves the block id still holds the id
    // that was not found. For example, if main_container is absent but every earlier view exists,
    // the block breaks there and the message names main_container, even if market_tool_bar is
    // missing too.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.audit_result_container;
      FrameLayout auditResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (auditResultContainer == null) {
        break missingId;
      }

      id = R.id.discovery_loading;
      View discoveryLoading = ViewBindings.findChildViewById(rootView, id);
      if (discoveryLoading == null) {
        break missingId;
      }
      // Wraps the found view in its own binding; the constructor takes this binding, not the raw
      // view.
      LoadingProgressMediumBinding binding_discoveryLoading = LoadingProgressMediumBinding.bind(discoveryLoading);

      id = R.id.exception_container;
      FrameLayout exceptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (exceptionContainer == null) {
        break missingId;
      }

      id = R.id.filter_recyclerView;
      LoadMoreRecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.main_container;
      NestedScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The root itself becomes marketRefreshLayout instead of being searched for, and the cast
      // throws ClassCastException if the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout marketRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.market_tool_bar;
      Toolbar marketToolBar = ViewBindings.findChildViewById(rootView, id);
      if (marketToolBar == null) {
        break missingId;
      }

      id = R.id.upload_float_btn;
      FloatingActionButton uploadFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadFloatBtn == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and marketRefreshLayout, so the two fields
      // refer to one view.
      return new PictureMarketActivityBinding((SwipeRefreshLayout) rootView, appbarLayout,
          auditResultContainer, binding_discoveryLoading, exceptionContainer, filterRecyclerView,
          mainContainer, marketRefreshLayout, marketToolBar, uploadFloatBtn);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
