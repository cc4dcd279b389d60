/*
 * Binds a layout whose root is a FrameLayout holding a RecyclerView, a SwipeRefreshLayout and an
 * included loading view, and offers each as a typed field. Both inflate overloads end in bind, and
 * bind can also wrap a view that was inflated elsewhere. bind looks up every required child by id
 * and wraps the included loading view in its own binding. It stops with a NullPointerException
 * naming the first id it cannot find, so a returned instance always holds non-null references.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.LoadingProgressMediumBinding;
import com.caldebex.photoeffectstudio.R;

public final class ContestPhotographyFeaturedLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView contestPhotographyRv;

  /**
   * Holds a nested binding rather than a view; the included loading view's own children are
   * reached through it.
   */
  @NonNull
  public final LoadingProgressMediumBinding hotphotoLoading;

  @NonNull
  public final SwipeRefreshLayout hotphotoRefresh;

  private ContestPhotographyFeaturedLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contestPhotographyRv,
      @NonNull LoadingProgressMediumBinding hotphotoLoading,
      @NonNull SwipeRefreshLayout hotphotoRefresh) {
    this.rootView = rootView;
    this.contestPhotographyRv = contestPhotographyRv;
    this.hotphotoLoading = hotphotoLoading;
    this.hotphotoRefresh = hotphotoRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestPhotographyFeaturedLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestPhotographyFeaturedLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and returns the layout's own root; the optional attach happens below, which lets bind
    // receive that root rather than the parent.
    View root = inflater.inflate(R.layout.contest_photography_featured_layout, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestPhotographyFeaturedLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.contest_photography_rv;
      RecyclerView contestPhotographyRv = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotographyRv == null) {
        break missingId;
      }

      id = R.id.hotphoto_loading;
      View hotphotoLoading = ViewBindings.findChildViewById(rootView, id);
      if (hotphotoLoading == null) {
        break missingId;
      }
      LoadingProgressMediumBinding binding_hotphotoLoading = LoadingProgressMediumBinding.bind(hotphotoLoading);

      id = R.id.hotphoto_refresh;
      SwipeRefreshLayout hotphotoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (hotphotoRefresh == null) {
        break missingId;
      }

      return new ContestPhotographyFeaturedLayoutBinding((FrameLayout) rootView,
          contestPhotographyRv, binding_hotphotoLoading, hotphotoRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
