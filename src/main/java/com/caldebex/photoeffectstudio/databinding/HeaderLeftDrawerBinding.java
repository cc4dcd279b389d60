/*
 * Binds a FrameLayout-rooted drawer header with thirteen required children: text views, images, a
 * Lottie animation, a gallery RecyclerView with its title row, a subscribe button and a plain
 * spacer View. bind resolves them one by one in alphabetical field order and aborts at the first
 * missing id with a NullPointerException naming it. It constructs the instance only after that, so
 * a returned binding holds every child. Both inflate overloads inflate the layout and hand the
 * root to bind, attaching it to the parent first when asked.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * A view binding class for the layout resource {@code R.layout.header_left_drawer}.
 */
public final class HeaderLeftDrawerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so any widget type under id bottom_space satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final FotorTextView desc;

  @NonNull
  public final ImageView freeTrialPoint;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final LinearLayout layoutGallery;

  @NonNull
  public final ConstraintLayout layoutGalleryTitle;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView proTime;

  @NonNull
  public final RecyclerView rvProfileGallery;

  @NonNull
  public final AppCompatButton subscribeButton;

  /**
   * Uses the same R.id.title constant as HeaderFeedLayoutRecommendBinding, but here the view is
   * expected to be a LinearGradientTextView. Each binding only searches its own root.
   */
  @NonNull
  public final LinearGradientTextView title;

  @NonNull
  public final TextView tvGalleryTitle;

  /**
   * Private: instances come only from bind, which makes sure each argument is non-null before
   * calling here.
   */
  private HeaderLeftDrawerBinding(@NonNull FrameLayout rootView, @NonNull View bottomSpace,
      @NonNull FotorTextView desc, @NonNull ImageView freeTrialPoint, @NonNull ImageView imageBack,
      @NonNull ImageView ivArrowRight, @NonNull LinearLayout layoutGallery,
      @NonNull ConstraintLayout layoutGalleryTitle, @NonNull LottieAnimationView lottieView,
      @NonNull TextView proTime, @NonNull RecyclerView rvProfileGallery,
      @NonNull AppCompatButton subscribeButton, @NonNull LinearGradientTextView title,
      @NonNull TextView tvGalleryTitle) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.desc = desc;
    this.freeTrialPoint = freeTrialPoint;
    this.imageBack = imageBack;
    this.ivArrowRight = ivArrowRight;
    this.layoutGallery = layoutGallery;
    this.layoutGalleryTitle = layoutGalleryTitle;
    this.lottieView = lottieView;
    this.proTime = proTime;
    this.rvProfileGallery = rvProfileGallery;
    this.subscribeButton = subscribeButton;
    this.title = title;
    this.tvGalleryTitle = tvGalleryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, and addView then attaches the root when attachToParent is true,
    // where a null parent would throw.
    View root = inflater.inflate(R.layout.header_left_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLeftDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup uses findChildViewById on the root, and its result is cast to the declared
      // local type. A view with the right id but a different class fails with ClassCastException
      // rather than the missing-view exception.
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.desc;
      FotorTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.free_trial_point;
      ImageView freeTrialPoint = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialPoint == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.layout_gallery;
      LinearLayout layoutGallery = ViewBindings.findChildViewById(rootView, id);
      if (layoutGallery == null) {
        break missingId;
      }

      id = R.id.layout_gallery_title;
      ConstraintLayout layoutGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutGalleryTitle == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.pro_time;
      TextView proTime = ViewBindings.findChildViewById(rootView, id);
      if (proTime == null) {
        break missingId;
      }

      id = R.id.rv_profile_gallery;
      // If the RecyclerView is missing, the error is reported only after the nine earlier lookups
      // have succeeded. When several ids are missing, only the first in this order is named.
      RecyclerView rvProfileGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileGallery == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      AppCompatButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.title;
      LinearGradientTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_gallery_title;
      TextView tvGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after every child is found, so a wrong root type
      // surfaces only when all thirteen children exist.
      return new HeaderLeftDrawerBinding((FrameLayout) rootView, bottomSpace, desc, freeTrialPoint,
          imageBack, ivArrowRight, layoutGallery, layoutGalleryTitle, lottieView, proTime,
          rvProfileGallery, subscribeButton, title, tvGalleryTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
