/*
 * Binds the item_home_banner layout. Its ConstraintLayout root holds an ImageView ivBannerImage, a
 * TextView tvBannerDesc, two LinearGradientTextViews tvBannerTitle and tvBannerTitleShadow, a
 * LottieAnimationView viewBannerLottie and a media3 PlayerView viewBannerVideo. All six are
 * required. The inflate overloads create the tree and hand it to bind, which resolves the children
 * in a fixed order. bind returns a binding only if every child exists, so code using these fields
 * never sees null.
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
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerImage;

  @NonNull
  public final TextView tvBannerDesc;

  @NonNull
  public final LinearGradientTextView tvBannerTitle;

  @NonNull
  public final LinearGradientTextView tvBannerTitleShadow;

  @NonNull
  public final LottieAnimationView viewBannerLottie;

  @NonNull
  public final PlayerView viewBannerVideo;

  private ItemHomeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannerImage, @NonNull TextView tvBannerDesc,
      @NonNull LinearGradientTextView tvBannerTitle,
      @NonNull LinearGradientTextView tvBannerTitleShadow,
      @NonNull LottieAnimationView viewBannerLottie, @NonNull PlayerView viewBannerVideo) {
    this.rootView = rootView;
    this.ivBannerImage = ivBannerImage;
    this.tvBannerDesc = tvBannerDesc;
    this.tvBannerTitle = tvBannerTitle;
    this.tvBannerTitleShadow = tvBannerTitleShadow;
    this.viewBannerLottie = viewBannerLottie;
    this.viewBannerVideo = viewBannerVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so layout_ attributes on the XML root are dropped until the
    // caller supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while parent still shapes the root's layout params.
    // The addView below performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in the order of the fields, and each one overwrites id before searching.
    // For example, if the first five views resolve and viewBannerVideo does not, the break leaves
    // id at R.id.viewBannerVideo and the message names it. The views after the first missing one
    // are never looked up.
    missingId: {
      id = R.id.ivBannerImage;
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = R.id.tvBannerDesc;
      TextView tvBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDesc == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      LinearGradientTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tvBannerTitleShadow;
      LinearGradientTextView tvBannerTitleShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitleShadow == null) {
        break missingId;
      }

      id = R.id.viewBannerLottie;
      LottieAnimationView viewBannerLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerLottie == null) {
        break missingId;
      }

      id = R.id.viewBannerVideo;
      PlayerView viewBannerVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerVideo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
      // all six children have been found.
      return new ItemHomeBannerBinding((ConstraintLayout) rootView, ivBannerImage, tvBannerDesc,
          tvBannerTitle, tvBannerTitleShadow, viewBannerLottie, viewBannerVideo);
    }
    // Converts the failing id to its resource name so the exception text names the absent view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
