/*
 * Binds the contest_detail_page layout, whose root is a SwipeRefreshLayout, to typed fields for an
 * app bar layout, a banner frame, a toolbar, a tab strip and a view pager. inflate creates the
 * layout and passes its root to bind. bind resolves five children by id in order and takes the
 * sixth reference from the root itself. A missing child ends in a NullPointerException naming the
 * first absent id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.NoFitsWindowViewPager;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ContestDetailPageBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout contestAppbarLayout;

  @NonNull
  public final FrameLayout contestBanner;

  @NonNull
  public final Toolbar contestDetailToolbar;

  @NonNull
  public final PagerSlidingTabStrip contestPagerTabstrip;

  @NonNull
  public final NoFitsWindowViewPager contestViewPager;

  /**
   * bind fills this field from the root itself, so it and getRoot return the same
   * SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout detailSwiperefresh;

  private ContestDetailPageBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout contestAppbarLayout, @NonNull FrameLayout contestBanner,
      @NonNull Toolbar contestDetailToolbar, @NonNull PagerSlidingTabStrip contestPagerTabstrip,
      @NonNull NoFitsWindowViewPager contestViewPager,
      @NonNull SwipeRefreshLayout detailSwiperefresh) {
    this.rootView = rootView;
    this.contestAppbarLayout = contestAppbarLayout;
    this.contestBanner = contestBanner;
    this.contestDetailToolbar = contestDetailToolbar;
    this.contestPagerTabstrip = contestPagerTabstrip;
    this.contestViewPager = contestViewPager;
    this.detailSwiperefresh = detailSwiperefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contest_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestDetailPageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each lookup first records its id, so a null result breaks out with id naming that view. The
    // app bar layout is checked first and the view pager last.
    missingId: {
      id = R.id.contest_appbarLayout;
      AppBarLayout contestAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestAppbarLayout == null) {
        break missingId;
      }

      id = R.id.contest_banner;
      FrameLayout contestBanner = ViewBindings.findChildViewById(rootView, id);
      if (contestBanner == null) {
        break missingId;
      }

      id = R.id.contest_detail_toolbar;
      Toolbar contestDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailToolbar == null) {
        break missingId;
      }

      id = R.id.contest_pager_tabstrip;
      PagerSlidingTabStrip contestPagerTabstrip = ViewBindings.findChildViewById(rootView, id);
      if (contestPagerTabstrip == null) {
        break missingId;
      }

      id = R.id.contest_view_pager;
      NoFitsWindowViewPager contestViewPager = ViewBindings.findChildViewById(rootView, id);
      if (contestViewPager == null) {
        break missingId;
      }

      // No lookup here. The root is cast, so a root that is not a SwipeRefreshLayout throws a
      // ClassCastException rather than the missing-view error.
      SwipeRefreshLayout detailSwiperefresh = (SwipeRefreshLayout) rootView;

      return new ContestDetailPageBinding((SwipeRefreshLayout) rootView, contestAppbarLayout,
          contestBanner, contestDetailToolbar, contestPagerTabstrip, contestViewPager,
          detailSwiperefresh);
    }
    // getResourceName turns the recorded id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
