/*
 * Binds the item_ai_fill_result layout, rooted at a LinearLayout, to thirteen public view fields,
 * three of them LottieAnimationView. bind looks up twelve of them by id in a fixed order and
 * throws a NullPointerException with the name of the first one missing. The root itself is not
 * looked up. It is cast and stored twice: in the private rootView_ returned by getRoot, and in the
 * public rootView field.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;

import net.center.blurview.ShapeBlurView;

public final class ItemAiFillResultBinding implements ViewBinding {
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
  public final LottieAnimationView loadingLottie;

  /**
   * Public handle on the root. Given how bind builds this object, it is the same view getRoot
   * returns, not a separate child.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView transparentSelect;

  @NonNull
  public final LottieAnimationView unLockLottie;

  private ItemAiFillResultBinding(@NonNull LinearLayout rootView_,
      @NonNull ShapeBlurView blurView, @NonNull CardView cardView,
      @NonNull LottieAnimationView firstunLockLottie, @NonNull ImageView ivCover,
      @NonNull ImageView ivCoverPlaceHolder, @NonNull FrameLayout ivImageBg,
      @NonNull ImageView ivImageSelector, @NonNull ImageView ivOrigin, @NonNull ImageView ivState,
      @NonNull LottieAnimationView loadingLottie, @NonNull LinearLayout rootView,
      @NonNull ImageView transparentSelect, @NonNull LottieAnimationView unLockLottie) {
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
    this.loadingLottie = loadingLottie;
    this.rootView = rootView;
    this.transparentSelect = transparentSelect;
    this.unLockLottie = unLockLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootView_, not the public rootView, though the two reference the same view.
    return rootView_;
  }

  @NonNull
  public static ItemAiFillResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiFillResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root is returned. It is then added to parent only on
    // request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_fill_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiFillResultBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the view that could not be
    // found.
    missingId: {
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

      id = R.id.loadingLottie;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id. A non-LinearLayout root raises
      // ClassCastException only after the first ten lookups succeed, so an earlier missing view is
      // reported first.
      LinearLayout rootView_ = (LinearLayout) rootView;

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

      // rootView_ is passed for both root parameters, which ties the private and public root
      // fields to one object.
      return new ItemAiFillResultBinding(rootView_, blurView, cardView, firstunLockLottie, ivCover,
          ivCoverPlaceHolder, ivImageBg, ivImageSelector, ivOrigin, ivState, loadingLottie,
          rootView_, transparentSelect, unLockLottie);
    }
    // Example: if ivState and unLockLottie are both missing, the search stops at ivState, so the
    // message names :id/ivState and unLockLottie is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
