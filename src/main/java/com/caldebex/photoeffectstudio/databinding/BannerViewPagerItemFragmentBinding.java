/*
 * Holds direct references to the views of the banner pager item layout, whose root is a
 * FrameLayout, so callers can reach its image and text without repeated lookups. Both inflate
 * overloads inflate the layout and pass the result to bind, and callers can also call bind on a
 * view inflated elsewhere. The private constructor runs only from bind, so every instance holds
 * both views non-null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class BannerViewPagerItemFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bannerViewPagerItemFragmentImage;

  @NonNull
  public final FotorTextView bannerViewPagerItemFragmentText;

  private BannerViewPagerItemFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bannerViewPagerItemFragmentImage,
      @NonNull FotorTextView bannerViewPagerItemFragmentText) {
    this.rootView = rootView;
    this.bannerViewPagerItemFragmentImage = bannerViewPagerItemFragmentImage;
    this.bannerViewPagerItemFragmentText = bannerViewPagerItemFragmentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerViewPagerItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerViewPagerItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the view.
    // Attachment happens separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.banner_view_pager_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerViewPagerItemFragmentBinding bind(@NonNull View rootView) {
    // id always holds the ID looked up last, so a break out of the labeled block reports the first
    // view not found, checked in order: image, then text.
    int id;
    missingId: {
      id = R.id.banner_view_pager_item_fragment_image;
      ImageView bannerViewPagerItemFragmentImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPagerItemFragmentImage == null) {
        break missingId;
      }

      id = R.id.banner_view_pager_item_fragment_text;
      FotorTextView bannerViewPagerItemFragmentText = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPagerItemFragmentText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; a root of another type throws
      // ClassCastException here.
      return new BannerViewPagerItemFragmentBinding((FrameLayout) rootView,
          bannerViewPagerItemFragmentImage, bannerViewPagerItemFragmentText);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
