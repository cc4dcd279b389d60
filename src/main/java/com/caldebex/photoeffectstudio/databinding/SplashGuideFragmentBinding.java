/*
 * Wraps the splash_guide_fragment layout, whose FrameLayout root holds a ViewPager and a
 * CirclePageIndicator. inflate creates the view tree and passes its root to bind. bind resolves
 * the two children in that order and returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the id that was not found.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.widget.CirclePageIndicator;
import com.caldebex.photoeffectstudio.R;

public final class SplashGuideFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager splashGuideViewpager;

  @NonNull
  public final CirclePageIndicator splashGuideViewpagerIndicator;

  private SplashGuideFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager splashGuideViewpager,
      @NonNull CirclePageIndicator splashGuideViewpagerIndicator) {
    this.rootView = rootView;
    this.splashGuideViewpager = splashGuideViewpager;
    this.splashGuideViewpagerIndicator = splashGuideViewpagerIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the fragment layout's root. The
    // optional addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashGuideFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.splash_guide_viewpager;
      ViewPager splashGuideViewpager = ViewBindings.findChildViewById(rootView, id);
      if (splashGuideViewpager == null) {
        break missingId;
      }

      // If the pager resolves but this lookup fails, id has already moved on, so the exception
      // names splash_guide_viewpager_indicator rather than the pager.
      id = R.id.splash_guide_viewpager_indicator;
      CirclePageIndicator splashGuideViewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (splashGuideViewpagerIndicator == null) {
        break missingId;
      }

      // This cast fails with ClassCastException when the root passed in is not a FrameLayout.
      return new SplashGuideFragmentBinding((FrameLayout) rootView, splashGuideViewpager,
          splashGuideViewpagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
