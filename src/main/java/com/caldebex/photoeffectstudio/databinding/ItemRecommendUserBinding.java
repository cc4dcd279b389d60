/*
 * Binds a recommended-user item layout to fourteen final child-view fields: two plain views, a
 * header layout, four rounded images including the avatar, three play-icon image views, a follow
 * button, a name view and two more text views. The inflate overloads inflate item_recommend_user
 * and call bind, which checks the children in field order. bind exits the labelled block at the
 * first null and throws with that child's resource name. Only when all fourteen are present does
 * it cast the root and run the private constructor, so callers never need null checks on the
 * fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FollowButtonView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecommendUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * div and divider are separate ids, both typed as plain View. bind requires each of them, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final View div;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout headLayout;

  /**
   * image1 to image3 are three distinct ids, looked up and stored as separate fields rather than
   * as a list. Code that handles them by position must map each index to its field itself.
   */
  @NonNull
  public final RoundedImageView image1;

  @NonNull
  public final RoundedImageView image2;

  @NonNull
  public final RoundedImageView image3;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * Each playIconImage field is its own id, with nothing in this class tying it to the image of
   * the same number. Any such link is kept only by how callers use the fields.
   */
  @NonNull
  public final ImageView playIconImage1;

  @NonNull
  public final ImageView playIconImage2;

  @NonNull
  public final ImageView playIconImage3;

  /**
   * tvFollow and tvFollows differ by one letter and also by type: the first is a FollowButtonView,
   * the second a TextView. Mixing them up fails to compile only where a FollowButtonView-specific
   * member is used.
   */
  @NonNull
  public final FollowButtonView tvFollow;

  @NonNull
  public final TextView tvFollows;

  @NonNull
  public final FotorTextView tvName;

  @NonNull
  public final TextView tvWorks;

  /**
   * Fifteen parameters, including four RoundedImageViews, three ImageViews, two Views and two
   * TextViews. The order must match the call in bind, because swapping two arguments of the same
   * type still compiles.
   */
  private ItemRecommendUserBinding(@NonNull ConstraintLayout rootView, @NonNull View div,
      @NonNull View divider, @NonNull ConstraintLayout headLayout,
      @NonNull RoundedImageView image1, @NonNull RoundedImageView image2,
      @NonNull RoundedImageView image3, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView playIconImage1, @NonNull ImageView playIconImage2,
      @NonNull ImageView playIconImage3, @NonNull FollowButtonView tvFollow,
      @NonNull TextView tvFollows, @NonNull FotorTextView tvName, @NonNull TextView tvWorks) {
    this.rootView = rootView;
    this.div = div;
    this.divider = divider;
    this.headLayout = headLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.ivAvatar = ivAvatar;
    this.playIconImage1 = playIconImage1;
    this.playIconImage2 = playIconImage2;
    this.playIconImage3 = playIconImage3;
    this.tvFollow = tvFollow;
    this.tvFollows = tvFollows;
    this.tvName = tvName;
    this.tvWorks = tvWorks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching is done by the explicit
    // addView below, and only when asked.
    View root = inflater.inflate(R.layout.item_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Fourteen lookups run in field order, and id is overwritten before each one, so after a break
    // it names the child that failed. For example, if playIconImage2 is missing, image1 through
    // playIconImage1 were found, playIconImage3 onward are never searched, and the message names
    // playIconImage2.
    missingId: {
      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headLayout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.image1;
      RoundedImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      RoundedImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      RoundedImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.playIconImage1;
      ImageView playIconImage1 = ViewBindings.findChildViewById(rootView, id);
      if (playIconImage1 == null) {
        break missingId;
      }

      id = R.id.playIconImage2;
      ImageView playIconImage2 = ViewBindings.findChildViewById(rootView, id);
      if (playIconImage2 == null) {
        break missingId;
      }

      id = R.id.playIconImage3;
      ImageView playIconImage3 = ViewBindings.findChildViewById(rootView, id);
      if (playIconImage3 == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      // The generic lookup result is cast to FollowButtonView on assignment. A view of another
      // class with this id throws ClassCastException rather than being reported as missing.
      FollowButtonView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFollows;
      TextView tvFollows = ViewBindings.findChildViewById(rootView, id);
      if (tvFollows == null) {
        break missingId;
      }

      id = R.id.tvName;
      FotorTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvWorks;
      TextView tvWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvWorks == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a layout with another root type throws
      // ClassCastException here even though every child was found.
      return new ItemRecommendUserBinding((ConstraintLayout) rootView, div, divider, headLayout,
          image1, image2, image3, ivAvatar, playIconImage1, playIconImage2, playIconImage3, tvFollow,
          tvFollows, tvName, tvWorks);
    }
    // Reached only after a break. getResourceName converts the numeric id of the first missing
    // child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
