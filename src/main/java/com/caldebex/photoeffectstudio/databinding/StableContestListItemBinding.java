/*
 * Binds the stable_contest_list_item layout, whose root is a LinearLayout, to typed references for
 * eight of its child views. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each child by id in a fixed order, and only when all eight are found does it
 * build the immutable holder through the private constructor. A caller may also call bind directly
 * on a view tree it inflated itself. If a child is absent, bind stops at the first gap and throws
 * instead of returning a partly filled holder.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorAutoFitTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class StableContestListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView contestListItemDateTextview;

  @NonNull
  public final DynamicHeightCardImageView contestListItemImageview;

  /**
   * Typed as plain View, so any view class carrying the contest_list_item_imageview_inactive_mask
   * id satisfies the lookup.
   */
  @NonNull
  public final View contestListItemImageviewInactiveMask;

  @NonNull
  public final FotorTextView contestListItemPhotoNumTextview;

  @NonNull
  public final FotorTextView contestListItemRewardTextview;

  @NonNull
  public final FotorTextView contestListItemRewardTitleTextview;

  /**
   * The only child typed as FotorAutoFitTextView, so a layout change that swaps it for a plain
   * FotorTextView would break its lookup.
   */
  @NonNull
  public final FotorAutoFitTextView contestListItemTitleTextview;

  @NonNull
  public final FotorTextView contestListItemUnitTextview;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each public field is
   * guaranteed non-null.
   */
  private StableContestListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView contestListItemDateTextview,
      @NonNull DynamicHeightCardImageView contestListItemImageview,
      @NonNull View contestListItemImageviewInactiveMask,
      @NonNull FotorTextView contestListItemPhotoNumTextview,
      @NonNull FotorTextView contestListItemRewardTextview,
      @NonNull FotorTextView contestListItemRewardTitleTextview,
      @NonNull FotorAutoFitTextView contestListItemTitleTextview,
      @NonNull FotorTextView contestListItemUnitTextview) {
    this.rootView = rootView;
    this.contestListItemDateTextview = contestListItemDateTextview;
    this.contestListItemImageview = contestListItemImageview;
    this.contestListItemImageviewInactiveMask = contestListItemImageviewInactiveMask;
    this.contestListItemPhotoNumTextview = contestListItemPhotoNumTextview;
    this.contestListItemRewardTextview = contestListItemRewardTextview;
    this.contestListItemRewardTitleTextview = contestListItemRewardTitleTextview;
    this.contestListItemTitleTextview = contestListItemTitleTextview;
    this.contestListItemUnitTextview = contestListItemUnitTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StableContestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root attributes get no parent-specific LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StableContestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root's layout
    // attributes become LayoutParams of the parent's type. Attaching by hand below keeps the
    // returned view the layout's own root: with attachToRoot true, the inflater would return the
    // parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.stable_contest_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StableContestListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.contest_list_item_date_textview;
      FotorTextView contestListItemDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (contestListItemDateTextview == null) {
        break missingId;
      }

      id = R.id.contest_list_item_imageview;
      DynamicHeightCardImageView contestListItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (contestListItemImageview == null) {
        break missingId;
      }

      id = R.id.contest_list_item_imageview_inactive_mask;
      View contestListItemImageviewInactiveMask = ViewBindings.findChildViewById(rootView, id);
      if (contestListItemImageviewInactiveMask == null) {
        break missingId;
      }

      id = R.id.contest_list_item_photo_num_textview;
      FotorTextView contestListItemPhotoNumTextview = ViewBindings.findChildViewById(rootView, id);
      if (contestListItemPhotoNumTextview == null) {
        break missingId;
      }

      id = R.id.contest_list_item_reward_textview;
      FotorTextView contestListItemRewardTextview = ViewBindings.findChildViewById(rootView, id);
      if (contestListItemRewardTextview == null) {
        break missingId;
      }

      id = R.id.contest_list_item_reward_title_textview;
      FotorTextView contestListItemRewardTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (contestListItemRewardTitleTextview == null) {
        break missingId;
      }

      id = R.id.contest_list_item_title_textview;
      FotorAutoFitTextView contestListItemTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (contestListItemTitleTextview == null) {
        break missingId;
      }

      id = R.id.contest_list_item_unit_textview;
      FotorTextView contestListItemUnitTextview = ViewBindings.findChildViewById(rootView, id);
      if (contestListItemUnitTextview == null) {
        break missingId;
      }

      // The cast needs the given view to be the layout's LinearLayout root. Any other root type
      // throws ClassCastException here, but only after all eight lookups have passed.
      return new StableContestListItemBinding((LinearLayout) rootView, contestListItemDateTextview,
          contestListItemImageview, contestListItemImageviewInactiveMask,
          contestListItemPhotoNumTextview, contestListItemRewardTextview,
          contestListItemRewardTitleTextview, contestListItemTitleTextview,
          contestListItemUnitTextview);
    }
    // getResourceName yields the full "package:type/entry" form, for example
    // "com.caldebex.photoeffectstudio:id/contest_list_item_date_textview" when the date view is
    // the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
