/*
 * Binds fotor_official_page, a CoordinatorLayout holding an AppBarLayout, a FotorImageButton, a
 * FotorTextView, a PagerSlidingTabStrip and a ViewPager, and exposes each as a final field.
 * inflate produces the view tree without attaching it, optionally adds it to the parent, and
 * passes it to bind. bind searches the descendants of the root by id in declaration order, so
 * views nested inside other children are found the same way as direct children. Any missing id
 * ends the search with a NullPointerException naming it.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FotorOfficialPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FotorImageButton actionbarBack;

  @NonNull
  public final FotorTextView actionbarTitle;

  @NonNull
  public final AppBarLayout pageAppbarLayout;

  @NonNull
  public final PagerSlidingTabStrip pgcTabstrip;

  @NonNull
  public final ViewPager pgcViewPager;

  private FotorOfficialPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FotorImageButton actionbarBack, @NonNull FotorTextView actionbarTitle,
      @NonNull AppBarLayout pageAppbarLayout, @NonNull PagerSlidingTabStrip pgcTabstrip,
      @NonNull ViewPager pgcViewPager) {
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.actionbarTitle = actionbarTitle;
    this.pageAppbarLayout = pageAppbarLayout;
    this.pgcTabstrip = pgcTabstrip;
    this.pgcViewPager = pgcViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorOfficialPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent, so the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorOfficialPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_official_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorOfficialPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.actionbar_back;
      FotorImageButton actionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      FotorTextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      // The app bar is checked before the tab strip and the pager, so a layout missing several of
      // these reports page_appbarLayout first.
      id = R.id.page_appbarLayout;
      AppBarLayout pageAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageAppbarLayout == null) {
        break missingId;
      }

      id = R.id.pgc_tabstrip;
      PagerSlidingTabStrip pgcTabstrip = ViewBindings.findChildViewById(rootView, id);
      if (pgcTabstrip == null) {
        break missingId;
      }

      id = R.id.pgc_view_pager;
      ViewPager pgcViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pgcViewPager == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after all five lookups succeed, so a wrong root
      // type shows up as ClassCastException rather than as a missing-view message.
      return new FotorOfficialPageBinding((CoordinatorLayout) rootView, actionbarBack,
          actionbarTitle, pageAppbarLayout, pgcTabstrip, pgcViewPager);
    }
    // The message uses the resource name, not the raw int: for example, "Missing required view
    // with ID: " followed by the package-qualified name of pgc_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
