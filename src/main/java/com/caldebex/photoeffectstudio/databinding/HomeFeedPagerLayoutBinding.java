/*
 * Exposes the ViewPager of the feed pager layout alongside its LinearLayout root. inflate produces
 * the view and passes it to bind, which calls findViewById on the root directly rather than going
 * through ViewBindings, and builds its message from a fixed string instead of a resource-name
 * lookup.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.photoeffectstudio.R;

/**
 * The layout is the feed pages' tab strip above their ViewPager.
 */
public final class HomeFeedPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager homeFeedViewpager;

  private HomeFeedPagerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager homeFeedViewpager) {
    this.rootView = rootView;
    this.homeFeedViewpager = homeFeedViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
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
    // findViewById returns null when neither the root nor any descendant has this ID, which leads
    // to the exception below.
    ViewPager homeFeedViewpager = rootView.findViewById(R.id.home_feed_viewpager);
    if (homeFeedViewpager == null) {
      throw new NullPointerException("Missing required view with ID: home_feed_viewpager");
    }
    // The root cast throws ClassCastException if the view is not a LinearLayout.
    return new HomeFeedPagerLayoutBinding((LinearLayout) rootView, homeFeedViewpager);
  }
}
