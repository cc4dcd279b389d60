/*
 * Binds a list item layout with a RoundedConstraintLayout root and seventeen required children: an
 * image view, a player view, two Lottie animation views, avatar and nickname views, a description
 * view, a button, a nested content layout, a background view, and ImageView and TextView groups
 * for like, comment and reward. bind resolves them one at a time in alphabetical field order, and
 * any absent id aborts the whole binding with an exception naming it. The resulting object only
 * holds references; it adds no listeners and keeps no other state.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivavik.fast.view.rounded.RoundedConstraintLayout;
import com.caldebex.fotor.aigc.view.ListMoreTextView;
import com.caldebex.fotor.main.discover.FotorPlayerView;
import com.caldebex.fotorsdk.widget.ImageViewWithChessBord;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemStaggeredWorksBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarIV;

  /**
   * Declared as a plain View, so any view type in the layout satisfies it, but only View methods
   * are available without a cast.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final TextView commentNum;

  /**
   * A nested ConstraintLayout inside the rounded root, resolved like any other child rather than
   * being the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ListMoreTextView desc;

  /**
   * The generic lookup is cast to this field's type at assignment, so a view of a different type
   * in the layout surfaces as a ClassCastException inside bind.
   */
  @NonNull
  public final ImageViewWithChessBord imageView;

  @NonNull
  public final Button imgtoimg;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final TextView likeNum;

  /**
   * lottieAnim and lottieLike share a type, so only their ids tell them apart. Swapping the ids in
   * the layout would compile and bind without error.
   */
  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final FotorPlayerView playerView;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final TextView rewardNum;

  @NonNull
  public final TextView tvNickName;

  /**
   * The constructor is private, so instances come only from bind, where every argument has already
   * been found. The argument order at the single call in bind must match this list, and several
   * neighbouring parameters share a type, so a swap would still compile.
   */
  private ItemStaggeredWorksBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull RoundedImageView avatarIV, @NonNull View bottomBg, @NonNull ImageView commentIv,
      @NonNull TextView commentNum, @NonNull ConstraintLayout contentLayout,
      @NonNull ListMoreTextView desc, @NonNull ImageViewWithChessBord imageView,
      @NonNull Button imgtoimg, @NonNull ImageView likeIv, @NonNull TextView likeNum,
      @NonNull LottieAnimationView lottieAnim, @NonNull LottieAnimationView lottieLike,
      @NonNull FotorPlayerView playerView, @NonNull ImageView rewardIcon,
      @NonNull ImageView rewardIv, @NonNull TextView rewardNum, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.bottomBg = bottomBg;
    this.commentIv = commentIv;
    this.commentNum = commentNum;
    this.contentLayout = contentLayout;
    this.desc = desc;
    this.imageView = imageView;
    this.imgtoimg = imgtoimg;
    this.likeIv = likeIv;
    this.likeNum = likeNum;
    this.lottieAnim = lottieAnim;
    this.lottieLike = lottieLike;
    this.playerView = playerView;
    this.rewardIcon = rewardIcon;
    this.rewardIv = rewardIv;
    this.rewardNum = rewardNum;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaggeredWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaggeredWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Adding the root to it is decided by
    // attachToParent below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_staggered_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaggeredWorksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run top to bottom, and at each null the break leaves id at the view that
      // failed. With two views missing, the message names the earlier one, for example commentIv
      // before likeNum.
      id = R.id.avatarIV;
      RoundedImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.bottomBg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.commentIv;
      ImageView commentIv = ViewBindings.findChildViewById(rootView, id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.commentNum;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.desc;
      ListMoreTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageViewWithChessBord imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgtoimg;
      Button imgtoimg = ViewBindings.findChildViewById(rootView, id);
      if (imgtoimg == null) {
        break missingId;
      }

      id = R.id.likeIv;
      ImageView likeIv = ViewBindings.findChildViewById(rootView, id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.likeNum;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.lottieAnim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.lottieLike;
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieLike == null) {
        break missingId;
      }

      // playerView is looked up like any other child; its own construction already happened during
      // inflation, before bind runs.
      id = R.id.playerView;
      FotorPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rewardIcon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.rewardIv;
      ImageView rewardIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardIv == null) {
        break missingId;
      }

      id = R.id.rewardNum;
      TextView rewardNum = ViewBindings.findChildViewById(rootView, id);
      if (rewardNum == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root cast requires the layout's top
      // element to be a RoundedConstraintLayout.
      return new ItemStaggeredWorksBinding((RoundedConstraintLayout) rootView, avatarIV, bottomBg,
          commentIv, commentNum, contentLayout, desc, imageView, imgtoimg, likeIv, likeNum,
          lottieAnim, lottieLike, playerView, rewardIcon, rewardIv, rewardNum, tvNickName);
    }
    // getResourceName turns the integer id into its package-qualified name, which is what the
    // NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
