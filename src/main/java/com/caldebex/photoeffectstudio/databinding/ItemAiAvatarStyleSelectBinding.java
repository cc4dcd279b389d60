/*
 * Gives typed access to the FrameLayout root of item_ai_avatar_style_select and eleven views
 * inside it, among them three LottieAnimationView instances, a Media3 PlayerView and a CardView.
 * bind resolves the ids in field order and only then builds the binding through the private
 * constructor. The inflate overloads inflate the layout and delegate to bind, so every route to an
 * instance passes the same checks.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAiAvatarStyleSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView imageBusiness;

  /**
   * ivBusinessLottie and ivBusinessLottieItem share a type and differ only by suffix; their ids
   * are iv_business_lottie and iv_business_lottie_item, so mixing them up still binds but drives
   * the wrong animation.
   */
  @NonNull
  public final LottieAnimationView ivBusinessLottie;

  @NonNull
  public final LottieAnimationView ivBusinessLottieItem;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LottieAnimationView ivSelectedLottie;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ConstraintLayout layoutBusiness;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvStyleName;

  /**
   * PlayerView comes from AndroidX Media3 UI; the binding only holds the view, so attaching a
   * player and releasing it stay with the caller.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final CardView viewVideoCard;

  /**
   * Only bind calls this, and its argument order must match these parameters; because several
   * share a type (three LottieAnimationView, two ImageView, two ConstraintLayout), a swap would
   * still compile.
   */
  private ItemAiAvatarStyleSelectBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView imageBusiness, @NonNull LottieAnimationView ivBusinessLottie,
      @NonNull LottieAnimationView ivBusinessLottieItem, @NonNull ImageView ivSelect,
      @NonNull LottieAnimationView ivSelectedLottie, @NonNull ImageView ivTip,
      @NonNull ConstraintLayout layoutBusiness, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvStyleName, @NonNull PlayerView videoView, @NonNull CardView viewVideoCard) {
    this.rootView = rootView;
    this.imageBusiness = imageBusiness;
    this.ivBusinessLottie = ivBusinessLottie;
    this.ivBusinessLottieItem = ivBusinessLottieItem;
    this.ivSelect = ivSelect;
    this.ivSelectedLottie = ivSelectedLottie;
    this.ivTip = ivTip;
    this.layoutBusiness = layoutBusiness;
    this.layoutContent = layoutContent;
    this.tvStyleName = tvStyleName;
    this.videoView = videoView;
    this.viewVideoCard = viewVideoCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAvatarStyleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAvatarStyleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand below, so it is attached
    // at most once; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_avatar_style_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAvatarStyleSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null; with a root lacking iv_tip, the five lookups before it
    // succeed and the exception names iv_tip.
    missingId: {
      id = R.id.imageBusiness;
      RoundedImageView imageBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imageBusiness == null) {
        break missingId;
      }

      // Resource ids here mix snake_case and camelCase, as iv_business_lottie beside
      // imageBusiness, so the R.id constant does not always match the field name.
      id = R.id.iv_business_lottie;
      LottieAnimationView ivBusinessLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessLottie == null) {
        break missingId;
      }

      id = R.id.iv_business_lottie_item;
      LottieAnimationView ivBusinessLottieItem = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessLottieItem == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_selected_lottie;
      LottieAnimationView ivSelectedLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedLottie == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.layoutBusiness;
      ConstraintLayout layoutBusiness = ViewBindings.findChildViewById(rootView, id);
      if (layoutBusiness == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewVideoCard;
      CardView viewVideoCard = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoCard == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after all eleven lookups, so a root of another class fails
      // with ClassCastException even when every child exists.
      return new ItemAiAvatarStyleSelectBinding((FrameLayout) rootView, imageBusiness,
          ivBusinessLottie, ivBusinessLottieItem, ivSelect, ivSelectedLottie, ivTip, layoutBusiness,
          layoutContent, tvStyleName, videoView, viewVideoCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
