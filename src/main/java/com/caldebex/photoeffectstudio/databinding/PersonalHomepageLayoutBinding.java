/*
 * Maps the personal_homepage_layout layout to a single object with final, typed references to its
 * FrameLayout root and eleven required children. Among them are an app bar, a bottom navigation
 * bar, a tab strip with a ViewPager, a swipe refresh container, an empty-state container with its
 * arrow, and a floating upload button. inflate creates the root and defers to bind, which may also
 * be used on its own. bind looks the children up in a fixed order and stops with an exception at
 * the first one that is absent, so it never returns a partly filled object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.widget.VerticalSwipeRefreshLayout;
import com.caldebex.fotor.widget.fab.FloatingActionButton;
import com.caldebex.fotorsdk.widget.lib.bottomnav.BottomNavLayout;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;

public final class PersonalHomepageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout homepageAppbarLayout;

  @NonNull
  public final BottomNavLayout homepageBottomView;

  @NonNull
  public final FrameLayout homepageHeaderView;

  /**
   * Typed as plain View, so this id may be placed on any view class without breaking bind.
   */
  @NonNull
  public final View homepageSpace;

  @NonNull
  public final FrameLayout homepageStatusContainer;

  @NonNull
  public final PagerSlidingTabStrip homepageTabStrip;

  @NonNull
  public final ViewPager homepageViewpager;

  @NonNull
  public final ImageView noWorksArrow;

  @NonNull
  public final RelativeLayout noWorksContainer;

  @NonNull
  public final VerticalSwipeRefreshLayout personalImagesRefreshLayout;

  @NonNull
  public final FloatingActionButton uploadFloatBtn;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private PersonalHomepageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout homepageAppbarLayout, @NonNull BottomNavLayout homepageBottomView,
      @NonNull FrameLayout homepageHeaderView, @NonNull View homepageSpace,
      @NonNull FrameLayout homepageStatusContainer, @NonNull PagerSlidingTabStrip homepageTabStrip,
      @NonNull ViewPager homepageViewpager, @NonNull ImageView noWorksArrow,
      @NonNull RelativeLayout noWorksContainer,
      @NonNull VerticalSwipeRefreshLayout personalImagesRefreshLayout,
      @NonNull FloatingActionButton uploadFloatBtn) {
    this.rootView = rootView;
    this.homepageAppbarLayout = homepageAppbarLayout;
    this.homepageBottomView = homepageBottomView;
    this.homepageHeaderView = homepageHeaderView;
    this.homepageSpace = homepageSpace;
    this.homepageStatusContainer = homepageStatusContainer;
    this.homepageTabStrip = homepageTabStrip;
    this.homepageViewpager = homepageViewpager;
    this.noWorksArrow = noWorksArrow;
    this.noWorksContainer = noWorksContainer;
    this.personalImagesRefreshLayout = personalImagesRefreshLayout;
    this.uploadFloatBtn = uploadFloatBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params here. The explicit addView
    // below does the attaching when asked, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.personal_homepage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalHomepageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All eleven lookups share this one labeled block and the single id variable, and whichever
    // lookup fails first exits the block with id still set to its value. Example: if the first six
    // views exist and homepage_viewpager does not, the block ends at the seventh check and the
    // error names homepage_viewpager. no_works_arrow and the later ids are then never checked.
    missingId: {
      id = R.id.homepage_appbar_layout;
      AppBarLayout homepageAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homepageAppbarLayout == null) {
        break missingId;
      }

      id = R.id.homepage_bottom_view;
      BottomNavLayout homepageBottomView = ViewBindings.findChildViewById(rootView, id);
      if (homepageBottomView == null) {
        break missingId;
      }

      id = R.id.homepage_header_view;
      FrameLayout homepageHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (homepageHeaderView == null) {
        break missingId;
      }

      id = R.id.homepage_space;
      View homepageSpace = ViewBindings.findChildViewById(rootView, id);
      if (homepageSpace == null) {
        break missingId;
      }

      id = R.id.homepage_status_container;
      FrameLayout homepageStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (homepageStatusContainer == null) {
        break missingId;
      }

      id = R.id.homepage_tab_strip;
      PagerSlidingTabStrip homepageTabStrip = ViewBindings.findChildViewById(rootView, id);
      if (homepageTabStrip == null) {
        break missingId;
      }

      id = R.id.homepage_viewpager;
      ViewPager homepageViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homepageViewpager == null) {
        break missingId;
      }

      id = R.id.no_works_arrow;
      ImageView noWorksArrow = ViewBindings.findChildViewById(rootView, id);
      if (noWorksArrow == null) {
        break missingId;
      }

      id = R.id.no_works_container;
      RelativeLayout noWorksContainer = ViewBindings.findChildViewById(rootView, id);
      if (noWorksContainer == null) {
        break missingId;
      }

      id = R.id.personal_images_refresh_layout;
      // Resolved by id like the others; bind does not check how the views are nested.
      VerticalSwipeRefreshLayout personalImagesRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalImagesRefreshLayout == null) {
        break missingId;
      }

      id = R.id.upload_float_btn;
      FloatingActionButton uploadFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadFloatBtn == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups above; the cast requires the
      // root to be a FrameLayout.
      return new PersonalHomepageLayoutBinding((FrameLayout) rootView, homepageAppbarLayout,
          homepageBottomView, homepageHeaderView, homepageSpace, homepageStatusContainer,
          homepageTabStrip, homepageViewpager, noWorksArrow, noWorksContainer,
          personalImagesRefreshLayout, uploadFloatBtn);
    }
    // Converts the failing id into its resource entry name, so the message identifies the missing
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
