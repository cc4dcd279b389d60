/*
 * Binds the views of the activity_search_main layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up five required children by id in a fixed order, then
 * either returns one instance holding them all or throws an error naming the first id it could not
 * find. All fields are final and set once in the private constructor, so callers read them
 * directly and reach the top of the tree through getRoot.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.picturemarket.InterceptFrameLayout;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySearchMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final InterceptFrameLayout searchInterceptContainer;

  @NonNull
  public final PagerSlidingTabStrip searchPagerTabstrip;

  @NonNull
  public final ViewPager searchViewpager;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivitySearchMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull InterceptFrameLayout searchInterceptContainer,
      @NonNull PagerSlidingTabStrip searchPagerTabstrip, @NonNull ViewPager searchViewpager,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.searchInterceptContainer = searchInterceptContainer;
    this.searchPagerTabstrip = searchPagerTabstrip;
    this.searchViewpager = searchViewpager;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching: the parent, if any, only supplies layout params for
    // the root. The addView below does the attaching, so the root is added exactly once.
    View root = inflater.inflate(R.layout.activity_search_main, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id to the error below.
    int id;
    // id is declared outside the labeled block so it can still be read after a break, and each
    // step sets it before its lookup. If both search_pager_tabstrip and toolbar_actionbar are
    // absent, the break comes at the third step and the message names only search_pager_tabstrip.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.search_intercept_container;
      InterceptFrameLayout searchInterceptContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchInterceptContainer == null) {
        break missingId;
      }

      id = R.id.search_pager_tabstrip;
      PagerSlidingTabStrip searchPagerTabstrip = ViewBindings.findChildViewById(rootView, id);
      if (searchPagerTabstrip == null) {
        break missingId;
      }

      id = R.id.search_viewpager;
      ViewPager searchViewpager = ViewBindings.findChildViewById(rootView, id);
      if (searchViewpager == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivitySearchMainBinding((LinearLayout) rootView, appbarLayout,
          searchInterceptContainer, searchPagerTabstrip, searchViewpager, toolbarActionbar);
    }
    // getResourceName returns the full package:type/entry name and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
