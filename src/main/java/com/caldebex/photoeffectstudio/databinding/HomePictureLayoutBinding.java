/*
 * Binds home_picture_layout: a FrameLayout root with an included loading layout, a FotorTextView,
 * a LoadMoreRecyclerView and a NestedScrollView. bind resolves these in order and turns the
 * included view into a LoadingProgressMediumBinding on the way. Only a fully resolved set reaches
 * the private constructor, which stores the views in final fields exposed to the caller.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.LoadingProgressMediumBinding;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class HomePictureLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included loading layout, built from the view found under feed_loading.
   */
  @NonNull
  public final LoadingProgressMediumBinding feedLoading;

  @NonNull
  public final FotorTextView noFeedInfo;

  @NonNull
  public final LoadMoreRecyclerView recycler;

  @NonNull
  public final NestedScrollView scrollView;

  private HomePictureLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingProgressMediumBinding feedLoading, @NonNull FotorTextView noFeedInfo,
      @NonNull LoadMoreRecyclerView recycler, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.feedLoading = feedLoading;
    this.noFeedInfo = noFeedInfo;
    this.recycler = recycler;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePictureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the inflated root itself rather
    // than parent, which bind needs as rootView.
    View root = inflater.inflate(R.layout.home_picture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePictureLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.feed_loading;
      // Declared as a plain View because the included layout is bound by its own binding class
      // just below, not by this one.
      View feedLoading = ViewBindings.findChildViewById(rootView, id);
      if (feedLoading == null) {
        break missingId;
      }
      LoadingProgressMediumBinding binding_feedLoading = LoadingProgressMediumBinding.bind(feedLoading);

      id = R.id.no_feed_info;
      FotorTextView noFeedInfo = ViewBindings.findChildViewById(rootView, id);
      if (noFeedInfo == null) {
        break missingId;
      }

      // recycler and scroll_view are each looked up from the root, so whether one sits inside the
      // other does not change how bind finds them.
      id = R.id.recycler;
      LoadMoreRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new HomePictureLayoutBinding((FrameLayout) rootView, binding_feedLoading, noFeedInfo,
          recycler, scrollView);
    }
    // Reached only by a break; a successful bind always returns from inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
