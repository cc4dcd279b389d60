/*
 * Binds home_picture_pager_layout, whose root is a MultiStateView containing a
 * VerticalSwipeRefreshLayout, an AppBarLayout, a LinearLayout, a ViewPager and a TabLayout. bind
 * checks five ids in turn and builds the binding once all are found. The multiStateView field is
 * not looked up but is the root itself, so rootView and multiStateView always refer to the same
 * object. A missing id ends bind with a NullPointerException naming it.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.fotor.widget.VerticalSwipeRefreshLayout;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class HomePicturePagerLayoutBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final VerticalSwipeRefreshLayout detailSwiperefresh;

  @NonNull
  public final AppBarLayout discoverAppbarLayout;

  @NonNull
  public final LinearLayout discoverFeedLayout;

  @NonNull
  public final ViewPager homeFeedViewpager;

  /**
   * Same instance as rootView, exposed as a public field so callers can reach it without getRoot.
   */
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final TabLayout tabs;

  private HomePicturePagerLayoutBinding(@NonNull MultiStateView rootView,
      @NonNull VerticalSwipeRefreshLayout detailSwiperefresh,
      @NonNull AppBarLayout discoverAppbarLayout, @NonNull LinearLayout discoverFeedLayout,
      @NonNull ViewPager homeFeedViewpager, @NonNull MultiStateView multiStateView,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.detailSwiperefresh = detailSwiperefresh;
    this.discoverAppbarLayout = discoverAppbarLayout;
    this.discoverFeedLayout = discoverFeedLayout;
    this.homeFeedViewpager = homeFeedViewpager;
    this.multiStateView = multiStateView;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePicturePagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePicturePagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the root is added to parent afterwards
    // with addView.
    View root = inflater.inflate(R.layout.home_picture_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePicturePagerLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.detail_swiperefresh;
      VerticalSwipeRefreshLayout detailSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (detailSwiperefresh == null) {
        break missingId;
      }

      id = R.id.discover_appbarLayout;
      AppBarLayout discoverAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverAppbarLayout == null) {
        break missingId;
      }

      id = R.id.discover_feed_layout;
      LinearLayout discoverFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverFeedLayout == null) {
        break missingId;
      }

      id = R.id.home_feed_viewpager;
      ViewPager homeFeedViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeFeedViewpager == null) {
        break missingId;
      }

      // There is no id lookup for the root, so this step cannot report a missing view and leaves
      // id unchanged. It only casts, and throws ClassCastException if the layout root is not a
      // MultiStateView.
      MultiStateView multiStateView = (MultiStateView) rootView;

      // Checked last, so when both the pager and tabs are missing, only the pager's id is
      // reported.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same
      // object.
      return new HomePicturePagerLayoutBinding((MultiStateView) rootView, detailSwiperefresh,
          discoverAppbarLayout, discoverFeedLayout, homeFeedViewpager, multiStateView, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
