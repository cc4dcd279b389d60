package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.photoeffectstudio.R;

/**
 * The layout is a lone ViewPager, so homeFeedViewpager and getRoot() return the same object.
 */
public final class HomeFeedPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager homeFeedViewpager;

  private HomeFeedPagerLayoutBinding(@NonNull ViewPager rootView,
      @NonNull ViewPager homeFeedViewpager) {
    this.rootView = rootView;
    this.homeFeedViewpager = homeFeedViewpager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_feed_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedPagerLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected up front. A root that is not a ViewPager fails at the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewPager homeFeedViewpager = (ViewPager) rootView;

    return new HomeFeedPagerLayoutBinding((ViewPager) rootView, homeFeedViewpager);
  }
}
