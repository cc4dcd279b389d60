/*
 * Binds the common body of a vertical feed card: a LinearLayout root holding a
 * DynamicHeightCardImageView, a FrameLayout container, title and time text views, and a
 * description text view. Either inflate overload reads the layout resource and passes the root to
 * bind, which resolves the five children by id in field order. Construction happens only through
 * bind, so any instance callers receive has every field non-null.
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

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FeedItemDiscoverVerticalCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView feedItemTime;

  @NonNull
  public final FotorTextView feedItemTitle;

  @NonNull
  public final DynamicHeightCardImageView feedSingleEqualRatioImage;

  @NonNull
  public final FrameLayout feedTitleTimeContainer;

  @NonNull
  public final FotorTextView fotorItemDes;

  /**
   * Private, so bind is the only path that creates instances, and the non-null guarantees rest on
   * its checks.
   */
  private FeedItemDiscoverVerticalCommonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView feedItemTime, @NonNull FotorTextView feedItemTitle,
      @NonNull DynamicHeightCardImageView feedSingleEqualRatioImage,
      @NonNull FrameLayout feedTitleTimeContainer, @NonNull FotorTextView fotorItemDes) {
    this.rootView = rootView;
    this.feedItemTime = feedItemTime;
    this.feedItemTitle = feedItemTitle;
    this.feedSingleEqualRatioImage = feedSingleEqualRatioImage;
    this.feedTitleTimeContainer = feedTitleTimeContainer;
    this.fotorItemDes = fotorItemDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemDiscoverVerticalCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemDiscoverVerticalCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters here; attachToRoot stays false so the choice to
    // attach is made by the flag below.
    View root = inflater.inflate(R.layout.feed_item_discover_vertical_common_layout, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if the caller passes attachToParent true together with a
      // null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemDiscoverVerticalCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // A container found here only proves the id exists somewhere below rootView; the lookups do
      // not check how the views nest within each other.
      id = R.id.feed_title_time_container;
      FrameLayout feedTitleTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedTitleTimeContainer == null) {
        break missingId;
      }

      id = R.id.fotor_item_des;
      FotorTextView fotorItemDes = ViewBindings.findChildViewById(rootView, id);
      if (fotorItemDes == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; otherwise a
      // ClassCastException is thrown after all five lookups succeed.
      return new FeedItemDiscoverVerticalCommonLayoutBinding((LinearLayout) rootView, feedItemTime,
          feedItemTitle, feedSingleEqualRatioImage, feedTitleTimeContainer, fotorItemDes);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
