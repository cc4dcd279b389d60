/*
 * Inflates or wraps the item_floor_style2 layout and binds its twelve child views. They mix plain
 * text and image views with a comparison view, a Lottie animation view and a media3 PlayerView.
 * Every path through inflate ends in bind, which finds each child in field order and builds the
 * holder only once all twelve are found. Several resource ids use underscores while the fields use
 * camel case, so a field name alone does not give the id to look for in the layout.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.ShowComparisonView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFloorStyle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShowComparisonView comparisonView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final LottieAnimationView ivLottie;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final ImageView proIconOnImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleOnImage;

  /**
   * This is a ConstraintLayout, not a text view: the element with the title_on_image_shadow id
   * must be one, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout titleOnImageShadow;

  @NonNull
  public final TextView tvCoverText;

  /**
   * The binding only stores this PlayerView reference, so attaching a player and releasing it are
   * left to the code that uses the binding.
   */
  @NonNull
  public final PlayerView viewPlayer;

  private ItemFloorStyle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShowComparisonView comparisonView, @NonNull RoundedImageView image,
      @NonNull LottieAnimationView ivLottie, @NonNull ImageView proIcon,
      @NonNull ImageView proIconOnImage, @NonNull TextView subtitle, @NonNull ImageView tagIcon,
      @NonNull TextView title, @NonNull TextView titleOnImage,
      @NonNull ConstraintLayout titleOnImageShadow, @NonNull TextView tvCoverText,
      @NonNull PlayerView viewPlayer) {
    this.rootView = rootView;
    this.comparisonView = comparisonView;
    this.image = image;
    this.ivLottie = ivLottie;
    this.proIcon = proIcon;
    this.proIconOnImage = proIconOnImage;
    this.subtitle = subtitle;
    this.tagIcon = tagIcon;
    this.title = title;
    this.titleOnImage = titleOnImage;
    this.titleOnImageShadow = titleOnImageShadow;
    this.tvCoverText = tvCoverText;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloorStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloorStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the parent only supplies layout params. The addView below
    // runs only when attachToParent is true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_floor_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloorStyle2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comparisonView;
      ShowComparisonView comparisonView = ViewBindings.findChildViewById(rootView, id);
      if (comparisonView == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Field ivLottie comes from the iv_lottie id; the same snake-case mapping holds for
      // pro_icon, pro_icon_on_image, tag_icon, title_on_image and title_on_image_shadow.
      id = R.id.iv_lottie;
      LottieAnimationView ivLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivLottie == null) {
        break missingId;
      }

      id = R.id.pro_icon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.pro_icon_on_image;
      ImageView proIconOnImage = ViewBindings.findChildViewById(rootView, id);
      if (proIconOnImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_on_image;
      TextView titleOnImage = ViewBindings.findChildViewById(rootView, id);
      if (titleOnImage == null) {
        break missingId;
      }

      id = R.id.title_on_image_shadow;
      ConstraintLayout titleOnImageShadow = ViewBindings.findChildViewById(rootView, id);
      if (titleOnImageShadow == null) {
        break missingId;
      }

      id = R.id.tvCoverText;
      TextView tvCoverText = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverText == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      // This is the last of twelve checks; if both comparisonView and viewPlayer were absent, only
      // comparisonView would be named, because the first break ends the search.
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The cast also requires the inflated root to be a ConstraintLayout.
      return new ItemFloorStyle2Binding((ConstraintLayout) rootView, comparisonView, image, ivLottie,
          proIcon, proIconOnImage, subtitle, tagIcon, title, titleOnImage, titleOnImageShadow,
          tvCoverText, viewPlayer);
    }
    // id still holds the lookup that returned null; getResourceName converts it to a full resource
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
