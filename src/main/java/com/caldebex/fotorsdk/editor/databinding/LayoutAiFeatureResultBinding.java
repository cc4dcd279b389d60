/*
 * Binds the AI feature result layout to sixteen typed fields: several containers, image views, an
 * image button, a Lottie animation view, a list, a spacer and text views. The two inflate methods
 * inflate the layout unattached, optionally add it to a parent, and call bind; bind can also take
 * a root inflated elsewhere. bind looks up each required view in a fixed order beneath the root
 * and builds the binding only when all are found; otherwise it throws with the resource name of
 * the first one missing.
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
import com.caldebex.fotorsdk.connectivity.constants.ConnectivityConstants;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class LayoutAiFeatureResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clResultFailed;

  @NonNull
  public final ImageView faliedIcon;

  /**
   * Typed and looked up as a ConstraintLayout, so a view of another type under this id makes bind
   * throw ClassCastException.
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
   * Plays animations through the Lottie library; this binding only holds the reference and starts
   * no playback.
   */
  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final AutoFitImageView preImageView;

  @NonNull
  public final RecyclerView rvResultItems;

  /**
   * The androidx legacy Space takes part in layout but draws nothing.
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
   * Private, so instances come only from bind after all sixteen child views and the root have been
   * found.
   */
  private LayoutAiFeatureResultBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutAiFeatureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout parameters and is not attached; the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiFeatureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root rather than the parent; the parent
    // only shapes the layout parameters.
    View root = inflater.inflate(R.layout.layout_ai_feature_result, parent, false);
    // Manual attach; a null parent with attachToParent true makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiFeatureResultBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // A break out of this block skips the return, so the code after it runs only for a missing
    // view, with id naming it.
    missingId: {
      // Lookups run in this order, so if tvFailed and tvLoadingTitle were both absent, the message
      // would name tvFailed, which is checked first.
      id = R.id.clResultFailed;
      // findChildViewById searches all descendants of the root and returns null on no match
      // instead of throwing.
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

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutAiFeatureResultBinding((ConstraintLayout) rootView, clResultFailed,
          faliedIcon, flResultLoading, flResultPreview, ivResultCompare, loadingBackground,
          lottieLoading, preImageView, rvResultItems, spacePreview, tvFailed, tvFailedDesc,
          tvLoadingDesc, tvLoadingTitle, tvResultGenerate, tvResultGenerateTip);
    }
    // getResourceName yields the id's full package:type/name string and throws
    // Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix comes from ConnectivityConstants rather than a literal; the resource name
    // is appended and the whole thrown as a NullPointerException at bind time.
    throw new NullPointerException(ConnectivityConstants.missingViewIdPrefixC.concat(missingId));
  }
}
