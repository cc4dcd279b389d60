/*
 * Binds the AI result layout, which groups a failure panel, a loading panel with a Lottie
 * animation and background image, a preview area with a compare button and image view, a
 * RecyclerView of result items, and a generate button with its tip. The inflate overloads inflate
 * the layout and call bind, and bind resolves sixteen child views in declaration order. Either
 * every field ends up non-null, or construction stops with a NullPointerException naming the first
 * missing id. The binding only holds the views; showing or hiding the panels is left to its
 * callers.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class LayoutFeatureAiResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clResultFailed;

  @NonNull
  public final ImageView faliedIcon;

  /**
   * Typed ConstraintLayout like clResultFailed; the view with this id must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flResultLoading;

  @NonNull
  public final FrameLayout flResultPreview;

  @NonNull
  public final ImageButton ivResultCompare;

  @NonNull
  public final ImageView loadingBackground;

  /**
   * The Lottie library's LottieAnimationView; bind only finds it and starts no animation.
   */
  @NonNull
  public final LottieAnimationView lottieLoading;

  /**
   * The SDK's AutoFitImageView, so the layout must declare that class for preImageView or the
   * assignment in bind fails.
   */
  @NonNull
  public final AutoFitImageView preImageView;

  @NonNull
  public final RecyclerView rvResultItems;

  /**
   * The androidx legacy Space, which takes up layout room without drawing anything; the layout
   * must use that class for spacePreview.
   */
  @NonNull
  public final Space spacePreview;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvFailedDesc;

  @NonNull
  public final TextView tvLoadingDesc;

  @NonNull
  public final FotorTextView tvLoadingTitle;

  @NonNull
  public final FotorTextView tvResultGenerate;

  @NonNull
  public final TextView tvResultGenerateTip;

  /**
   * Private, so every instance comes from bind, which checks all sixteen references for null
   * before calling it.
   */
  private LayoutFeatureAiResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clResultFailed, @NonNull ImageView faliedIcon,
      @NonNull ConstraintLayout flResultLoading, @NonNull FrameLayout flResultPreview,
      @NonNull ImageButton ivResultCompare, @NonNull ImageView loadingBackground,
      @NonNull LottieAnimationView lottieLoading, @NonNull AutoFitImageView preImageView,
      @NonNull RecyclerView rvResultItems, @NonNull Space spacePreview, @NonNull TextView tvFailed,
      @NonNull TextView tvFailedDesc, @NonNull TextView tvLoadingDesc,
      @NonNull FotorTextView tvLoadingTitle, @NonNull FotorTextView tvResultGenerate,
      @NonNull TextView tvResultGenerateTip) {
    this.rootView = rootView;
    this.clResultFailed = clResultFailed;
    this.faliedIcon = faliedIcon;
    this.flResultLoading = flResultLoading;
    this.flResultPreview = flResultPreview;
    this.ivResultCompare = ivResultCompare;
    this.loadingBackground = loadingBackground;
    this.lottieLoading = lottieLoading;
    this.preImageView = preImageView;
    this.rvResultItems = rvResultItems;
    this.spacePreview = spacePreview;
    this.tvFailed = tvFailed;
    this.tvFailedDesc = tvFailedDesc;
    this.tvLoadingDesc = tvLoadingDesc;
    this.tvLoadingTitle = tvLoadingTitle;
    this.tvResultGenerate = tvResultGenerate;
    this.tvResultGenerateTip = tvResultGenerateTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeatureAiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeatureAiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root gets layout params from it;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_feature_ai_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeatureAiResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // Lookups follow field declaration order, so when several ids are missing, the earliest,
    // starting with clResultFailed, is the one reported.
    missingId: {
      id = R.id.clResultFailed;
      ConstraintLayout clResultFailed = ViewBindings.findChildViewById(rootView, id);
      if (clResultFailed == null) {
        break missingId;
      }

      id = R.id.falied_icon;
      ImageView faliedIcon = ViewBindings.findChildViewById(rootView, id);
      if (faliedIcon == null) {
        break missingId;
      }

      id = R.id.flResultLoading;
      ConstraintLayout flResultLoading = ViewBindings.findChildViewById(rootView, id);
      if (flResultLoading == null) {
        break missingId;
      }

      id = R.id.flResultPreview;
      FrameLayout flResultPreview = ViewBindings.findChildViewById(rootView, id);
      if (flResultPreview == null) {
        break missingId;
      }

      id = R.id.ivResultCompare;
      ImageButton ivResultCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivResultCompare == null) {
        break missingId;
      }

      id = R.id.loading_background;
      ImageView loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.preImageView;
      AutoFitImageView preImageView = ViewBindings.findChildViewById(rootView, id);
      if (preImageView == null) {
        break missingId;
      }

      id = R.id.rvResultItems;
      RecyclerView rvResultItems = ViewBindings.findChildViewById(rootView, id);
      if (rvResultItems == null) {
        break missingId;
      }

      id = R.id.spacePreview;
      Space spacePreview = ViewBindings.findChildViewById(rootView, id);
      if (spacePreview == null) {
        break missingId;
      }

      id = R.id.tvFailed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tvFailedDesc;
      TextView tvFailedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedDesc == null) {
        break missingId;
      }

      id = R.id.tvLoadingDesc;
      TextView tvLoadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingDesc == null) {
        break missingId;
      }

      id = R.id.tvLoadingTitle;
      FotorTextView tvLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTitle == null) {
        break missingId;
      }

      id = R.id.tvResultGenerate;
      FotorTextView tvResultGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvResultGenerate == null) {
        break missingId;
      }

      id = R.id.tvResultGenerateTip;
      TextView tvResultGenerateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResultGenerateTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new LayoutFeatureAiResultBinding((ConstraintLayout) rootView, clResultFailed, faliedIcon,
          flResultLoading, flResultPreview, ivResultCompare, loadingBackground, lottieLoading,
          preImageView, rvResultItems, spacePreview, tvFailed, tvFailedDesc, tvLoadingDesc,
          tvLoadingTitle, tvResultGenerate, tvResultGenerateTip);
    }
    // If only tvFailedDesc is absent, the eleven lookups before it succeed, id is left at
    // tvFailedDesc, and the message names it in the form package:id/tvFailedDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
