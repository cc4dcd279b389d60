/*
 * Binds a horizontal feed card laid out in a LinearLayout, exposing an image container, a
 * DynamicHeightCardImageView and three text views for title, time and description. The inflate
 * overloads create the tree from the layout resource and always finish in bind, so every instance
 * has all five children resolved. bind checks them one after another in the order the fields are
 * declared and stops at the first absent one, reporting its resource name in the thrown exception.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FeedItemDiscoverHorizontalBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot as the concrete LinearLayout type, narrower than the
   * View that the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout feedImageContainer;

  @NonNull
  public final FotorTextView feedItemTime;

  @NonNull
  public final FotorTextView feedItemTitle;

  @NonNull
  public final DynamicHeightCardImageView feedSingleEqualRatioImage;

  @NonNull
  public final FotorTextView fotorItemDes;

  private FeedItemDiscoverHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout feedImageContainer, @NonNull FotorTextView feedItemTime,
      @NonNull FotorTextView feedItemTitle,
      @NonNull DynamicHeightCardImageView feedSingleEqualRatioImage,
      @NonNull FotorTextView fotorItemDes) {
    this.rootView = rootView;
    this.feedImageContainer = feedImageContainer;
    this.feedItemTime = feedItemTime;
    this.feedItemTitle = feedItemTitle;
    this.feedSingleEqualRatioImage = feedSingleEqualRatioImage;
    this.fotorItemDes = fotorItemDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemDiscoverHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemDiscoverHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, yet the view is not attached at this
    // point.
    View root = inflater.inflate(R.layout.feed_item_discover_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemDiscoverHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of checks matters only for reporting: if both the container and the time view
      // were absent, id would still hold this first id when the exception is built.
      id = R.id.feed_image_container;
      RelativeLayout feedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedImageContainer == null) {
        break missingId;
      }

      id = R.id.feed_item_time;
      FotorTextView feedItemTime = ViewBindings.findChildViewById(rootView, id);
      if (feedItemTime == null) {
        break missingId;
      }

      id = R.id.feed_item_title;
      FotorTextView feedItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedItemTitle == null) {
        break missingId;
      }

      id = R.id.feed_single_equal_ratio_image;
      DynamicHeightCardImageView feedSingleEqualRatioImage = ViewBindings.findChildViewById(rootView, id);
      if (feedSingleEqualRatioImage == null) {
        break missingId;
      }

      id = R.id.fotor_item_des;
      FotorTextView fotorItemDes = ViewBindings.findChildViewById(rootView, id);
      if (fotorItemDes == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a different root type would
      // raise ClassCastException here instead of the missing-view error.
      return new FeedItemDiscoverHorizontalBinding((LinearLayout) rootView, feedImageContainer,
          feedItemTime, feedItemTitle, feedSingleEqualRatioImage, fotorItemDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
