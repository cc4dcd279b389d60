/*
 * Gives typed access to the views of the beauty_ai_face_state_layout layout: an error group with a
 * description, icon, retry text and Lottie animation, a loading group with a description, Lottie
 * animation, progress bar and progress text, and a nested unlock-tips layout. inflate builds the
 * tree and passes its root to bind, which resolves each view by id in declaration order. The
 * unlock-tips view is not stored as a view; it is bound in turn through
 * LayoutUnlockTipsBinding.bind, and this binding keeps that nested binding. Any id that cannot be
 * found stops bind with an exception naming it.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;

public final class BeautyAiFaceStateLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorDescText;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorRetry;

  /**
   * Holds a nested binding rather than a view; its children are reached through that binding's own
   * fields.
   */
  @NonNull
  public final LayoutUnlockTipsBinding layoutUnlockTips;

  @NonNull
  public final TextView loadingDescText;

  @NonNull
  public final LottieAnimationView lottieError;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /**
   * stateError and stateLoading are separate ConstraintLayout groups under one FrameLayout root;
   * this binding sets neither of them visible or hidden.
   */
  @NonNull
  public final ConstraintLayout stateError;

  @NonNull
  public final ConstraintLayout stateLoading;

  private BeautyAiFaceStateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView errorDescText, @NonNull ImageView errorIcon, @NonNull TextView errorRetry,
      @NonNull LayoutUnlockTipsBinding layoutUnlockTips, @NonNull TextView loadingDescText,
      @NonNull LottieAnimationView lottieError, @NonNull LottieAnimationView lottieLoading,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText,
      @NonNull ConstraintLayout stateError, @NonNull ConstraintLayout stateLoading) {
    this.rootView = rootView;
    this.errorDescText = errorDescText;
    this.errorIcon = errorIcon;
    this.errorRetry = errorRetry;
    this.layoutUnlockTips = layoutUnlockTips;
    this.loadingDescText = loadingDescText;
    this.lottieError = lottieError;
    this.lottieLoading = lottieLoading;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.stateError = stateError;
    this.stateLoading = stateLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyAiFaceStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyAiFaceStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attachment happens only through
    // the addView below.
    View root = inflater.inflate(R.layout.beauty_ai_face_state_layout, parent, false);
    // A true value with a null parent throws on addView, so only callers that supply a container
    // may ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyAiFaceStateLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.errorDescText;
      TextView errorDescText = ViewBindings.findChildViewById(rootView, id);
      if (errorDescText == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorRetry;
      TextView errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.layoutUnlockTips;
      // Found as a plain View because only its id is checked here; its type and children are left
      // to the nested bind below.
      View layoutUnlockTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockTips == null) {
        break missingId;
      }
      // Runs only after layoutUnlockTips is found and before the remaining lookups, so if this
      // call throws, loadingDescText and the views after it are never searched for.
      LayoutUnlockTipsBinding binding_layoutUnlockTips = LayoutUnlockTipsBinding.bind(layoutUnlockTips);

      // id is reassigned only after the nested bind, so if a later view is missing the message
      // names that later view and not layoutUnlockTips.
      id = R.id.loadingDescText;
      TextView loadingDescText = ViewBindings.findChildViewById(rootView, id);
      if (loadingDescText == null) {
        break missingId;
      }

      id = R.id.lottieError;
      LottieAnimationView lottieError = ViewBindings.findChildViewById(rootView, id);
      if (lottieError == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      // lottieError and lottieLoading are two separate LottieAnimationView instances with
      // different ids; each needs its own lookup.
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.stateError;
      ConstraintLayout stateError = ViewBindings.findChildViewById(rootView, id);
      if (stateError == null) {
        break missingId;
      }

      // Last lookup; once it passes, all eleven looked-up views are present and the constructor
      // receives no nulls.
      id = R.id.stateLoading;
      ConstraintLayout stateLoading = ViewBindings.findChildViewById(rootView, id);
      if (stateLoading == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check and stored with the nested binding in
      // place of the raw layoutUnlockTips view.
      return new BeautyAiFaceStateLayoutBinding((FrameLayout) rootView, errorDescText, errorIcon,
          errorRetry, binding_layoutUnlockTips, loadingDescText, lottieError, lottieLoading,
          progressBar, progressText, stateError, stateLoading);
    }
    // getResourceName turns the id into its full resource name, such as package:id/stateLoading,
    // for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
