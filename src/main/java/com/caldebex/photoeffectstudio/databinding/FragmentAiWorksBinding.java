/*
 * Binds the fragment_ai_works layout, whose root is a FrameLayout, to typed fields. The fields
 * cover a banner, an app bar, a tab layout with a ViewPager, left and right panels that each have
 * an icon and a title, a loading holder, a state view and a swipe-refresh container. Both inflate
 * methods end in bind, which looks up thirteen children in order and throws a NullPointerException
 * naming the first missing ID. The root is exposed twice, through getRoot and through the public
 * rootView field, and both refer to the same FrameLayout.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout;
import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zhouwei.mzbanner.MZBannerView;

public final class FragmentAiWorksBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
   * refers to the same object.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final MZBannerView bannerPager;

  @NonNull
  public final AppBarLayout childAppbarLayout;

  @NonNull
  public final ImageView leftAdIcon;

  @NonNull
  public final ConstraintLayout leftAdLayout;

  @NonNull
  public final FotorTextView leftAdTitle;

  @NonNull
  public final FrameLayout loadingHolder;

  @NonNull
  public final ImageView rightAdIcon;

  @NonNull
  public final ConstraintLayout rightAdLayout;

  @NonNull
  public final FotorTextView rightAdTitle;

  /**
   * Same FrameLayout as rootView_, exposed as a public field. bind fills it from a cast of the
   * root rather than from a lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final PixSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final DiscoverTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Argument order matters here: the first parameter fills rootView_ and the eleventh fills
   * rootView. bind passes the root to both.
   */
  private FragmentAiWorksBinding(@NonNull FrameLayout rootView_, @NonNull MZBannerView bannerPager,
      @NonNull AppBarLayout childAppbarLayout, @NonNull ImageView leftAdIcon,
      @NonNull ConstraintLayout leftAdLayout, @NonNull FotorTextView leftAdTitle,
      @NonNull FrameLayout loadingHolder, @NonNull ImageView rightAdIcon,
      @NonNull ConstraintLayout rightAdLayout, @NonNull FotorTextView rightAdTitle,
      @NonNull FrameLayout rootView, @NonNull MultiStateView stateView,
      @NonNull PixSwipeRefreshLayout swipeRefreshLayout, @NonNull DiscoverTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView_ = rootView_;
    this.bannerPager = bannerPager;
    this.childAppbarLayout = childAppbarLayout;
    this.leftAdIcon = leftAdIcon;
    this.leftAdLayout = leftAdLayout;
    this.leftAdTitle = leftAdTitle;
    this.loadingHolder = loadingHolder;
    this.rightAdIcon = rightAdIcon;
    this.rightAdLayout = rightAdLayout;
    this.rightAdTitle = rightAdTitle;
    this.rootView = rootView;
    this.stateView = stateView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentAiWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_ai_works, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiWorksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_pager;
      MZBannerView bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.childAppbarLayout;
      AppBarLayout childAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (childAppbarLayout == null) {
        break missingId;
      }

      id = R.id.leftAdIcon;
      ImageView leftAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftAdIcon == null) {
        break missingId;
      }

      id = R.id.leftAdLayout;
      ConstraintLayout leftAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftAdLayout == null) {
        break missingId;
      }

      id = R.id.leftAdTitle;
      FotorTextView leftAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftAdTitle == null) {
        break missingId;
      }

      id = R.id.loadingHolder;
      FrameLayout loadingHolder = ViewBindings.findChildViewById(rootView, id);
      if (loadingHolder == null) {
        break missingId;
      }

      id = R.id.rightAdIcon;
      ImageView rightAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightAdIcon == null) {
        break missingId;
      }

      id = R.id.rightAdLayout;
      ConstraintLayout rightAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightAdLayout == null) {
        break missingId;
      }

      id = R.id.rightAdTitle;
      FotorTextView rightAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightAdTitle == null) {
        break missingId;
      }

      // Taken from the root itself instead of a lookup, because findChildViewById searches only
      // below the root. This local is what fills the public rootView field. A non-FrameLayout root
      // throws ClassCastException here, before the remaining lookups run.
      FrameLayout rootView_ = (FrameLayout) rootView;

      // The cast above sets no id and cannot break the block, so the error path still reports only
      // real lookups.
      id = R.id.stateView;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      PixSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DiscoverTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // (FrameLayout) rootView and rootView_ are the same root, and they land in the private and
      // public root fields respectively.
      return new FragmentAiWorksBinding((FrameLayout) rootView, bannerPager, childAppbarLayout,
          leftAdIcon, leftAdLayout, leftAdTitle, loadingHolder, rightAdIcon, rightAdLayout,
          rightAdTitle, rootView_, stateView, swipeRefreshLayout, tabLayout, viewPager);
    }
    // Reports the first missing child by resource name, for example one ending in id/viewPager if
    // only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
