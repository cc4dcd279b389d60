/*
 * Binds the views of the contest_detail_header_layout layout to typed, final fields so callers can
 * reach them without repeated lookups. Either inflate overload inflates that layout and hands its
 * root to bind. bind looks up each child id in a fixed order and then calls the private
 * constructor. bind can also be called directly on a view inflated elsewhere. Once built, the
 * instance only holds references and does no further lookups.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;

public final class ContestDetailHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View contestCompatImgMask;

  @NonNull
  public final DynamicHeightImageView contestDetailBanner;

  /**
   * Not looked up by id: bind stores the root view here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout contestDetailBannerLayout;

  @NonNull
  public final FotorTextView contestDetailPhotosCountsId;

  @NonNull
  public final FotorTextView contestDetailThemeId;

  @NonNull
  public final FotorTextView contestDetailThemeTimeId;

  @NonNull
  public final LinearLayout contestThemeLayout;

  private ContestDetailHeaderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View contestCompatImgMask, @NonNull DynamicHeightImageView contestDetailBanner,
      @NonNull FrameLayout contestDetailBannerLayout,
      @NonNull FotorTextView contestDetailPhotosCountsId,
      @NonNull FotorTextView contestDetailThemeId, @NonNull FotorTextView contestDetailThemeTimeId,
      @NonNull LinearLayout contestThemeLayout) {
    this.rootView = rootView;
    this.contestCompatImgMask = contestCompatImgMask;
    this.contestDetailBanner = contestDetailBanner;
    this.contestDetailBannerLayout = contestDetailBannerLayout;
    this.contestDetailPhotosCountsId = contestDetailPhotosCountsId;
    this.contestDetailThemeId = contestDetailThemeId;
    this.contestDetailThemeTimeId = contestDetailThemeTimeId;
    this.contestThemeLayout = contestThemeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static ContestDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params from
    // the parent without adding the view, so bind always receives the layout's own root rather
    // than the parent. The view is added below only when asked, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.contest_detail_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestDetailHeaderLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each lookup first stores its id in id, so when a lookup returns null and breaks out of the
    // block, id still names the missing view. The checks run in field order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.contest_compat_img_mask;
      View contestCompatImgMask = ViewBindings.findChildViewById(rootView, id);
      if (contestCompatImgMask == null) {
        break missingId;
      }

      id = R.id.contest_detail_banner;
      DynamicHeightImageView contestDetailBanner = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailBanner == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout ends bind with
      // a ClassCastException instead of the missing-view error.
      FrameLayout contestDetailBannerLayout = (FrameLayout) rootView;

      id = R.id.contest_detail_photos_counts_id;
      FotorTextView contestDetailPhotosCountsId = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailPhotosCountsId == null) {
        break missingId;
      }

      id = R.id.contest_detail_theme_id;
      FotorTextView contestDetailThemeId = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailThemeId == null) {
        break missingId;
      }

      id = R.id.contest_detail_theme_time_id;
      FotorTextView contestDetailThemeTimeId = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailThemeTimeId == null) {
        break missingId;
      }

      id = R.id.contest_theme_layout;
      LinearLayout contestThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestThemeLayout == null) {
        break missingId;
      }

      return new ContestDetailHeaderLayoutBinding((FrameLayout) rootView, contestCompatImgMask,
          contestDetailBanner, contestDetailBannerLayout, contestDetailPhotosCountsId,
          contestDetailThemeId, contestDetailThemeTimeId, contestThemeLayout);
    }
    // getResourceName returns a package:type/entry string; if the banner were absent it would end
    // in id/contest_detail_banner. That text becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
