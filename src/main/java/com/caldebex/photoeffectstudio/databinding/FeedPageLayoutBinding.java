/*
 * Binds the feed page layout, whose root is a FrameLayout, and exposes its body containers,
 * refresh layout, list, empty-feed views and an included loading indicator. Both inflate overloads
 * inflate the layout unattached, add it to the parent only on request, and then call bind. bind
 * looks up each required child in a fixed order and stops at the first one that is missing. That
 * child's resource name goes into a NullPointerException. On success it builds the immutable
 * binding, whose public fields are then read directly by callers.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.picturemarket.InterceptFrameLayout;
import com.caldebex.fotorsdk.databinding.LoadingProgressMediumBinding;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class FeedPageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bodyLayout;

  @NonNull
  public final FrameLayout editBodyContainer;

  /**
   * Unlike the other fields, this holds a nested binding for an included layout rather than a
   * view, so its inner views are reached through that binding.
   */
  @NonNull
  public final LoadingProgressMediumBinding feedLoading;

  @NonNull
  public final SwipeRefreshLayout feedRefresh;

  @NonNull
  public final FotorTextView noFeedDescription;

  @NonNull
  public final FotorTextButton noFeedFollowBtn;

  @NonNull
  public final FotorTextView noFeedInfo;

  @NonNull
  public final LinearLayout noFeedLayout;

  @NonNull
  public final InterceptFrameLayout otherRegion;

  @NonNull
  public final LoadMoreRecyclerView recycler;

  private FeedPageLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bodyLayout,
      @NonNull FrameLayout editBodyContainer, @NonNull LoadingProgressMediumBinding feedLoading,
      @NonNull SwipeRefreshLayout feedRefresh, @NonNull FotorTextView noFeedDescription,
      @NonNull FotorTextButton noFeedFollowBtn, @NonNull FotorTextView noFeedInfo,
      @NonNull LinearLayout noFeedLayout, @NonNull InterceptFrameLayout otherRegion,
      @NonNull LoadMoreRecyclerView recycler) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.editBodyContainer = editBodyContainer;
    this.feedLoading = feedLoading;
    this.feedRefresh = feedRefresh;
    this.noFeedDescription = noFeedDescription;
    this.noFeedFollowBtn = noFeedFollowBtn;
    this.noFeedInfo = noFeedInfo;
    this.noFeedLayout = noFeedLayout;
    this.otherRegion = otherRegion;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload passes a null parent and false, so the root gets no parent layout
   * params and is not added anywhere.
   */
  @NonNull
  public static FeedPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_page_layout, parent, false);
    // Attaching after inflating rather than inside inflate keeps the root as the returned view.
    // With a null parent and true, this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPageLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives a break and is used
    // for the error after the block.
    int id;
    // Each lookup assigns id first and then breaks out if the view is null, so the checks run in
    // field order and only the first missing view is reported.
    missingId: {
      id = R.id.body_layout;
      FrameLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.edit_body_container;
      FrameLayout editBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (editBodyContainer == null) {
        break missingId;
      }

      id = R.id.feed_loading;
      // The include is found as a plain View and then wrapped by
      // LoadingProgressMediumBinding.bind. Any required views it lacks are checked by that nested
      // bind, not here.
      View feedLoading = ViewBindings.findChildViewById(rootView, id);
      if (feedLoading == null) {
        break missingId;
      }
      LoadingProgressMediumBinding binding_feedLoading = LoadingProgressMediumBinding.bind(feedLoading);

      id = R.id.feed_refresh;
      SwipeRefreshLayout feedRefresh = ViewBindings.findChildViewById(rootView, id);
      if (feedRefresh == null) {
        break missingId;
      }

      id = R.id.no_feed_description;
      FotorTextView noFeedDescription = ViewBindings.findChildViewById(rootView, id);
      if (noFeedDescription == null) {
        break missingId;
      }

      id = R.id.no_feed_follow_btn;
      FotorTextButton noFeedFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (noFeedFollowBtn == null) {
        break missingId;
      }

      id = R.id.no_feed_info;
      FotorTextView noFeedInfo = ViewBindings.findChildViewById(rootView, id);
      if (noFeedInfo == null) {
        break missingId;
      }

      id = R.id.no_feed_layout;
      LinearLayout noFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFeedLayout == null) {
        break missingId;
      }

      id = R.id.other_region;
      InterceptFrameLayout otherRegion = ViewBindings.findChildViewById(rootView, id);
      if (otherRegion == null) {
        break missingId;
      }

      id = R.id.recycler;
      LoadMoreRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws a ClassCastException if bind is handed a view of
      // another type, even when all children were found.
      return new FeedPageLayoutBinding((FrameLayout) rootView, bodyLayout, editBodyContainer,
          binding_feedLoading, feedRefresh, noFeedDescription, noFeedFollowBtn, noFeedInfo,
          noFeedLayout, otherRegion, recycler);
    }
    // For example, if body_layout through feed_loading are all found but feed_refresh is missing,
    // id still equals R.id.feed_refresh at the break. The exception then reports that resource
    // name, and none of the later views are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
