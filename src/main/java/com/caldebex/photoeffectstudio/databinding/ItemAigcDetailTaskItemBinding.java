/*
 * Binds the item_aigc_detail_task_item layout, a LinearLayout root holding a CardView, a
 * ShapeBlurView, six ImageViews, a FrameLayout, a TextView and three Lottie animation views. bind
 * looks up thirteen children in a fixed order and stops at the first absent one, throwing with its
 * resource name. When all thirteen are found, it builds the object. The root LinearLayout is
 * stored twice, privately for getRoot and in the public rootView field, so both refer to the same
 * view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;

import net.center.blurview.ShapeBlurView;

public final class ItemAigcDetailTaskItemBinding implements ViewBinding {
  /**
   * The underscore separates this private root from the public rootView field; both hold the same
   * LinearLayout after bind.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ShapeBlurView blurView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LottieAnimationView firstunLockLottie;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverPlaceHolder;

  @NonNull
  public final FrameLayout ivImageBg;

  @NonNull
  public final ImageView ivImageSelector;

  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView ivType;

  @NonNull
  public final LottieAnimationView loadingLottie;

  /**
   * This is the same object as getRoot's view, because bind passes the cast root here instead of
   * searching the children for it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView transparentSelect;

  @NonNull
  public final LottieAnimationView unLockLottie;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ItemAigcDetailTaskItemBinding(@NonNull LinearLayout rootView_,
      @NonNull ShapeBlurView blurView, @NonNull CardView cardView,
      @NonNull LottieAnimationView firstunLockLottie, @NonNull ImageView ivCover,
      @NonNull ImageView ivCoverPlaceHolder, @NonNull FrameLayout ivImageBg,
      @NonNull ImageView ivImageSelector, @NonNull ImageView ivOrigin, @NonNull ImageView ivState,
      @NonNull TextView ivType, @NonNull LottieAnimationView loadingLottie,
      @NonNull LinearLayout rootView, @NonNull ImageView transparentSelect,
      @NonNull LottieAnimationView unLockLottie) {
    this.rootView_ = rootView_;
    this.blurView = blurView;
    this.cardView = cardView;
    this.firstunLockLottie = firstunLockLottie;
    this.ivCover = ivCover;
    this.ivCoverPlaceHolder = ivCoverPlaceHolder;
    this.ivImageBg = ivImageBg;
    this.ivImageSelector = ivImageSelector;
    this.ivOrigin = ivOrigin;
    this.ivState = ivState;
    this.ivType = ivType;
    this.loadingLottie = loadingLottie;
    this.rootView = rootView;
    this.transparentSelect = transparentSelect;
    this.unLockLottie = unLockLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemAigcDetailTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAigcDetailTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the LinearLayout root, not parent, is handed to bind; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_aigc_detail_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAigcDetailTaskItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Thirteen lookups follow in this order; for example, if ivCover and ivState are both
      // absent, bind stops at ivCover, which comes first, and only its name reaches the message.
      id = R.id.blurView;
      ShapeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.firstunLockLottie;
      LottieAnimationView firstunLockLottie = ViewBindings.findChildViewById(rootView, id);
      if (firstunLockLottie == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCoverPlaceHolder;
      ImageView ivCoverPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPlaceHolder == null) {
        break missingId;
      }

      id = R.id.ivImageBg;
      FrameLayout ivImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.ivImageSelector;
      ImageView ivImageSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivImageSelector == null) {
        break missingId;
      }

      id = R.id.ivOrigin;
      ImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ivType;
      TextView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      // The root is cast in the middle of the checks rather than looked up, so a root that is not
      // a LinearLayout throws ClassCastException before transparentSelect and unLockLottie are
      // checked.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.transparentSelect;
      ImageView transparentSelect = ViewBindings.findChildViewById(rootView, id);
      if (transparentSelect == null) {
        break missingId;
      }

      id = R.id.unLockLottie;
      LottieAnimationView unLockLottie = ViewBindings.findChildViewById(rootView, id);
      if (unLockLottie == null) {
        break missingId;
      }

      // rootView1 and the first argument are the same cast root, so rootView_ and rootView end up
      // holding one view.
      return new ItemAigcDetailTaskItemBinding((LinearLayout) rootView, blurView, cardView,
          firstunLockLottie, ivCover, ivCoverPlaceHolder, ivImageBg, ivImageSelector, ivOrigin,
          ivState, ivType, loadingLottie, rootView1, transparentSelect, unLockLottie);
    }
    // Reached only through a break, so id holds the failed lookup, and getResourceName gives its
    // full entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
