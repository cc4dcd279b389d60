/*
 * Wraps the item_art_exposure_ad layout, whose root is a RoundConstraintLayout holding a cover
 * ImageView and a LottieAnimationView. Inflation always goes through bind, which finds both
 * children by ID in that order. It builds the binding only if both exist and otherwise throws a
 * NullPointerException naming the missing ID.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;

public final class ItemArtExposureAdBinding implements ViewBinding {
  /**
   * Typed as RoundConstraintLayout rather than FrameLayout, matching the cast in bind and the type
   * that getRoot returns.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdCover;

  @NonNull
  public final LottieAnimationView viewAdLottie;

  private ItemArtExposureAdBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivAdCover, @NonNull LottieAnimationView viewAdLottie) {
    this.rootView = rootView;
    this.ivAdCover = ivAdCover;
    this.viewAdLottie = viewAdLottie;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtExposureAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtExposureAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, and parent, if given, only shapes layout params. The
    // addView call below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_art_exposure_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtExposureAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_ad_cover;
      ImageView ivAdCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAdCover == null) {
        break missingId;
      }

      id = R.id.view_ad_lottie;
      LottieAnimationView viewAdLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewAdLottie == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a
      // RoundConstraintLayout.
      return new ItemArtExposureAdBinding((RoundConstraintLayout) rootView, ivAdCover, viewAdLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
