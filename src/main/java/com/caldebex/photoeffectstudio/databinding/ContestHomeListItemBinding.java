/*
 * Binds the contest_home_list_item layout to nine typed fields. They are a RelativeLayout bottom
 * bar, an image with a plain View named as its inactive mask, and seven text views for date, photo
 * count, reward, reward title, title and unit. Callers either inflate through one of the overloads
 * or pass an already inflated root to bind; both paths end in bind. bind checks the children in a
 * fixed order and throws on the first one absent. The only constructor is private and fed solely
 * from bind, so every field of a returned holder is non-null and lies inside the same CardView
 * root.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestHomeListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CardView; bind casts the passed root to that class.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as RelativeLayout, so the view under contest_list_item_bottom must be that class or a
   * subclass; a view of another class fails with a ClassCastException when assigned in bind.
   */
  @NonNull
  public final RelativeLayout contestListItemBottom;

  @NonNull
  public final FotorTextView contestListItemDateTextview;

  @NonNull
  public final DynamicHeightCardImageView contestListItemImageview;

  /**
   * Held as a plain View, so any view class is accepted for this id, and only View methods are
   * available through this field.
   */
  @NonNull
  public final View contestListItemImageviewInactiveMask;

  @NonNull
  public final FotorTextView contestListItemPhotoNumTextview;

  @NonNull
  public final FotorTextView contestListItemRewardTextview;

  @NonNull
  public final FotorTextView contestListItemRewardTitleTextview;

  @NonNull
  public final FotorTextView contestListItemTitleTextview;

  @NonNull
  public final FotorTextView contestListItemUnitTextview;

  /**
   * Only stores the references; it does no checks of its own and relies on bind having rejected
   * nulls.
   */
  private ContestHomeListItemBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout contestListItemBottom,
      @NonNull FotorTextView contestListItemDateTextview,
      @NonNull DynamicHeightCardImageView contestListItemImageview,
      @NonNull View contestListItemImageviewInactiveMask,
      @NonNull FotorTextView contestListItemPhotoNumTextview,
      @NonNull FotorTextView contestListItemRewardTextview,
      @NonNull FotorTextView contestListItemRewardTitleTextview,
      @NonNull FotorTextView contestListItemTitleTextview,
      @NonNull FotorTextView contestListItemUnitTextview) {
    this.rootView = rootView;
    this.contestListItemBottom = contestListItemBottom;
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestHomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container-specific layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestHomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the item root that bind expects; the optional
    // attach happens by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.contest_home_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestHomeListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id names the view that was not found.
    int id;
    // Lookups run in the order bottom, date, image, mask, photo count, reward, reward title,
    // title, unit, and the first absent one is the one reported. For example, a layout missing
    // both the mask and the unit view reports the mask, because the break happens before id is
    // overwritten with the unit id.
    missingId: {
      id = R.id.contest_list_item_bottom;
      RelativeLayout contestListItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (contestListItemBottom == null) {
        break missingId;
      }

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
      // Fetched as a plain View, so unlike the typed lookups this one cannot fail because of the
      // view's class, only because the id is absent.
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
      FotorTextView contestListItemTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (contestListItemTitleTextview == null) {
        break missingId;
      }

      id = R.id.contest_list_item_unit_textview;
      FotorTextView contestListItemUnitTextview = ViewBindings.findChildViewById(rootView, id);
      if (contestListItemUnitTextview == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed; all nine children were found
      // non-null to reach this point.
      return new ContestHomeListItemBinding((CardView) rootView, contestListItemBottom,
          contestListItemDateTextview, contestListItemImageview, contestListItemImageviewInactiveMask,
          contestListItemPhotoNumTextview, contestListItemRewardTextview,
          contestListItemRewardTitleTextview, contestListItemTitleTextview,
          contestListItemUnitTextview);
    }
    // Converts the last assigned id, the one that failed, to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
