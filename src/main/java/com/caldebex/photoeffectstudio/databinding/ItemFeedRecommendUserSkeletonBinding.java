/*
 * Inflates or wraps the item_feed_recommend_user_skeleton layout and binds twelve child views,
 * among them three RoundedImageView images, three ImageView play icons, an avatar, tvFollow,
 * tvName, tvWorks and a divider. inflate always goes through bind, which looks up every child in
 * the order the fields are listed and either builds one holder or throws for the first absent id.
 * The fields are final and set once in the private constructor, so a binding always refers to the
 * views of the root it was built from.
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

import com.mivavik.fast.view.rounded.RoundedView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFeedRecommendUserSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget with the divider id passes the lookup; no narrower type is
   * required here.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final RoundedImageView image1;

  @NonNull
  public final RoundedImageView image2;

  @NonNull
  public final RoundedImageView image3;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView playIconImage1;

  @NonNull
  public final ImageView playIconImage2;

  @NonNull
  public final ImageView playIconImage3;

  /**
   * Held as a RoundedView, so the layout element with the tvFollow id must be that type or a
   * subclass; a mismatched type fails with a ClassCastException inside bind.
   */
  @NonNull
  public final RoundedView tvFollow;

  @NonNull
  public final FotorTextView tvName;

  @NonNull
  public final TextView tvWorks;

  private ItemFeedRecommendUserSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ConstraintLayout headLayout, @NonNull RoundedImageView image1,
      @NonNull RoundedImageView image2, @NonNull RoundedImageView image3,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView playIconImage1,
      @NonNull ImageView playIconImage2, @NonNull ImageView playIconImage3,
      @NonNull RoundedView tvFollow, @NonNull FotorTextView tvName, @NonNull TextView tvWorks) {
    this.rootView = rootView;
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
    this.tvName = tvName;
    this.tvWorks = tvWorks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedRecommendUserSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedRecommendUserSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only on request, so bind always gets
    // the item root itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_recommend_user_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedRecommendUserSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so a missing divider breaks out before any other child is
      // searched; only the first absent id is ever reported.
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

      // The three play icon lookups come after the three images, so when several views are absent
      // the error names whichever comes first in this sequence, for example image2 before
      // playIconImage1.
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
      RoundedView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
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

      // Reached only when all twelve lookups succeed; the root must also be a ConstraintLayout for
      // this cast to pass.
      return new ItemFeedRecommendUserSkeletonBinding((ConstraintLayout) rootView, divider,
          headLayout, image1, image2, image3, ivAvatar, playIconImage1, playIconImage2,
          playIconImage3, tvFollow, tvName, tvWorks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
