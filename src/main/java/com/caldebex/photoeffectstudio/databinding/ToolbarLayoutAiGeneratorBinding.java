/*
 * Binds the toolbar_layout_ai_generator layout, a LinearLayout root with twelve further views, to
 * typed fields. Either inflate overload builds the tree and passes its root to bind. bind resolves
 * eleven children by id in a fixed order and takes appbarLayout from the root itself rather than
 * by lookup. The holder is created only when every lookup succeeds. The first missing id stops
 * bind and is reported in the exception it throws.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class ToolbarLayoutAiGeneratorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityView;

  /**
   * Always the same object as rootView, because bind assigns it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout appbarLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView btnCreative;

  @NonNull
  public final ImageView btnGuide;

  @NonNull
  public final ImageView creditCountIcon;

  /**
   * A Lottie animation view from the Lottie library. The layout element must be of that class, or
   * its lookup cannot be typed as such.
   */
  @NonNull
  public final LottieAnimationView creditCountLottie;

  @NonNull
  public final ImageView cretisAdd;

  @NonNull
  public final FrameLayout flGallery;

  /**
   * Typed as plain View, so any view class carrying the has_new id satisfies the lookup.
   */
  @NonNull
  public final View hasNew;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final LinearLayout llCredits;

  /**
   * A RollingTextView from an external library. Its field name keeps the redits_count id spelling
   * as it stands.
   */
  @NonNull
  public final RollingTextView reditsCount;

  private ToolbarLayoutAiGeneratorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityView, @NonNull LinearLayout appbarLayout,
      @NonNull ImageView backButton, @NonNull ImageView btnCreative, @NonNull ImageView btnGuide,
      @NonNull ImageView creditCountIcon, @NonNull LottieAnimationView creditCountLottie,
      @NonNull ImageView cretisAdd, @NonNull FrameLayout flGallery, @NonNull View hasNew,
      @NonNull ImageView ivAddImage, @NonNull LinearLayout llCredits,
      @NonNull RollingTextView reditsCount) {
    this.rootView = rootView;
    this.activityView = activityView;
    this.appbarLayout = appbarLayout;
    this.backButton = backButton;
    this.btnCreative = btnCreative;
    this.btnGuide = btnGuide;
    this.creditCountIcon = creditCountIcon;
    this.creditCountLottie = creditCountLottie;
    this.cretisAdd = cretisAdd;
    this.flGallery = flGallery;
    this.hasNew = hasNew;
    this.ivAddImage = ivAddImage;
    this.llCredits = llCredits;
    this.reditsCount = reditsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutAiGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutAiGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so that bind receives the LinearLayout root. The parent
    // only supplies LayoutParams, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_layout_ai_generator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutAiGeneratorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // activityView is checked before the root cast below. So a missing activityView is reported
      // as a missing id even when the root is also the wrong type.
      id = R.id.activityView;
      ImageView activityView = ViewBindings.findChildViewById(rootView, id);
      if (activityView == null) {
        break missingId;
      }

      // The app bar layout is the root view itself.
      LinearLayout appbarLayout = (LinearLayout) rootView;

      // From here on, the lookups run only if the root cast above succeeded. A non-LinearLayout
      // root throws ClassCastException before back_button is checked.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_creative;
      ImageView btnCreative = ViewBindings.findChildViewById(rootView, id);
      if (btnCreative == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      ImageView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.credit_count_icon;
      ImageView creditCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditCountIcon == null) {
        break missingId;
      }

      id = R.id.credit_count_lottie;
      LottieAnimationView creditCountLottie = ViewBindings.findChildViewById(rootView, id);
      if (creditCountLottie == null) {
        break missingId;
      }

      id = R.id.cretisAdd;
      ImageView cretisAdd = ViewBindings.findChildViewById(rootView, id);
      if (cretisAdd == null) {
        break missingId;
      }

      id = R.id.fl_gallery;
      FrameLayout flGallery = ViewBindings.findChildViewById(rootView, id);
      if (flGallery == null) {
        break missingId;
      }

      id = R.id.has_new;
      View hasNew = ViewBindings.findChildViewById(rootView, id);
      if (hasNew == null) {
        break missingId;
      }

      id = R.id.iv_add_image;
      ImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.ll_credits;
      LinearLayout llCredits = ViewBindings.findChildViewById(rootView, id);
      if (llCredits == null) {
        break missingId;
      }

      id = R.id.redits_count;
      RollingTextView reditsCount = ViewBindings.findChildViewById(rootView, id);
      if (reditsCount == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as appbarLayout. Both refer to one
      // LinearLayout instance.
      return new ToolbarLayoutAiGeneratorBinding((LinearLayout) rootView, activityView,
          appbarLayout, backButton, btnCreative, btnGuide, creditCountIcon, creditCountLottie,
          cretisAdd, flGallery, hasNew, ivAddImage, llCredits, reditsCount);
    }
    // With several children missing, only the earliest in lookup order is named, for example
    // back_button ahead of btn_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
