/*
 * Binds an item_reward_detail row layout with a ConstraintLayout root, exposing eleven required
 * child views, among them four rounded avatar images and three text views. Inflation goes through
 * the inflate overloads into bind, which looks up each id in declaration order. It stops at the
 * first missing id and throws with that id's resource name. A constructed binding therefore always
 * has every field set, all taken from the one inflated view tree.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.CommunityNickNameView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRewardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarLarge;

  @NonNull
  public final RoundedImageView avatarSmall1;

  @NonNull
  public final RoundedImageView avatarSmall2;

  @NonNull
  public final RoundedImageView avatarSmall3;

  /**
   * Typed as a plain View, so any widget with id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconReward;

  @NonNull
  public final LinearLayout layoutAvatar;

  /**
   * Found by id tvAuthor and cast to CommunityNickNameView. A different widget type under that id
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final CommunityNickNameView tvAuthor;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ItemRewardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarLarge, @NonNull RoundedImageView avatarSmall1,
      @NonNull RoundedImageView avatarSmall2, @NonNull RoundedImageView avatarSmall3,
      @NonNull View divider, @NonNull ImageView iconReward, @NonNull LinearLayout layoutAvatar,
      @NonNull CommunityNickNameView tvAuthor, @NonNull TextView tvDate, @NonNull TextView tvPoints,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.avatarLarge = avatarLarge;
    this.avatarSmall1 = avatarSmall1;
    this.avatarSmall2 = avatarSmall2;
    this.avatarSmall3 = avatarSmall3;
    this.divider = divider;
    this.iconReward = iconReward;
    this.layoutAvatar = layoutAvatar;
    this.tvAuthor = tvAuthor;
    this.tvDate = tvDate;
    this.tvPoints = tvPoints;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens below, so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.item_reward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardDetailBinding bind(@NonNull View rootView) {
    // Tracks the last attempted id. If a layout lacks both tvDate and tvPoints, only tvDate is
    // reported, because the search stops at the first miss.
    int id;
    missingId: {
      id = R.id.avatarLarge;
      RoundedImageView avatarLarge = ViewBindings.findChildViewById(rootView, id);
      if (avatarLarge == null) {
        break missingId;
      }

      id = R.id.avatarSmall1;
      RoundedImageView avatarSmall1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSmall1 == null) {
        break missingId;
      }

      id = R.id.avatarSmall2;
      RoundedImageView avatarSmall2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSmall2 == null) {
        break missingId;
      }

      id = R.id.avatarSmall3;
      RoundedImageView avatarSmall3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarSmall3 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconReward;
      ImageView iconReward = ViewBindings.findChildViewById(rootView, id);
      if (iconReward == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      LinearLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      CommunityNickNameView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the item layout's root has
      // another type.
      return new ItemRewardDetailBinding((ConstraintLayout) rootView, avatarLarge, avatarSmall1,
          avatarSmall2, avatarSmall3, divider, iconReward, layoutAvatar, tvAuthor, tvDate, tvPoints,
          tvType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
