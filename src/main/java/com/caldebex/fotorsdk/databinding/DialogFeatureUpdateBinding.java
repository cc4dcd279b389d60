/*
 * Binds the views of the dialog_feature_update layout into typed fields under a ConstraintLayout
 * root. Besides ordinary text, image and progress views, the layout has an animation view, a media
 * player view, a drawee image view and two gradient text views. The inflate overloads inflate the
 * layout and pass the root to bind, and bind can also take a root inflated elsewhere. bind
 * resolves thirteen child ids in declaration order and either builds the binding with all of them
 * or throws at the first missing one, naming it. Instances are immutable and tied to the view tree
 * passed to bind.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class DialogFeatureUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clPanel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LottieAnimationView lottieAnima;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final LinearGradientTextView tvDialogTitle;

  @NonNull
  public final LinearGradientTextView tvTitle;

  /**
   * Typed as plain View, so any view class under viewBackground passes bind's type check.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final PlayerView viewPlayer;

  @NonNull
  public final SimpleDraweeView viewWebp;

  /**
   * Private, so bind is the only way to build an instance, and only after all thirteen views are
   * found.
   */
  private DialogFeatureUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clPanel, @NonNull ImageView ivClose,
      @NonNull ImageView ivDrag, @NonNull ImageView ivImage,
      @NonNull LottieAnimationView lottieAnima, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull LinearGradientTextView tvDialogTitle, @NonNull LinearGradientTextView tvTitle,
      @NonNull View viewBackground, @NonNull PlayerView viewPlayer,
      @NonNull SimpleDraweeView viewWebp) {
    this.rootView = rootView;
    this.clPanel = clPanel;
    this.ivClose = ivClose;
    this.ivDrag = ivDrag;
    this.ivImage = ivImage;
    this.lottieAnima = lottieAnima;
    this.pbLoading = pbLoading;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvDialogTitle = tvDialogTitle;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
    this.viewPlayer = viewPlayer;
    this.viewWebp = viewWebp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeatureUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attach, so the root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeatureUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attach is false; the addView call below does
    // the attaching, which keeps root as the layout root.
    View root = inflater.inflate(R.layout.dialog_feature_update, parent, false);
    // With the flag true, a null parent makes addView throw a NullPointerException, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeatureUpdateBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this labeled block, leaving id set to the view that
    // was not found; only a full pass reaches the constructor call inside.
    missingId: {
      id = R.id.clPanel;
      // The generic lookup casts to the declared type, so a view with this id but a different
      // class throws ClassCastException instead of counting as missing.
      RoundConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDrag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lottieAnima;
      LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnima == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      LinearGradientTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      LinearGradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      // The same cast applies here, but because the type is View, only a missing view can fail
      // this step.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The id uses an underscore while the field is named viewWebp, so renaming one does not
      // rename the other.
      id = R.id.view_webp;
      SimpleDraweeView viewWebp = ViewBindings.findChildViewById(rootView, id);
      if (viewWebp == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than a missing-view error.
      return new DialogFeatureUpdateBinding((ConstraintLayout) rootView, clPanel, ivClose, ivDrag,
          ivImage, lottieAnima, pbLoading, tvConfirm, tvDesc, tvDialogTitle, tvTitle,
          viewBackground, viewPlayer, viewWebp);
    }
    // Turns the id left by the failed step into its resource name; for example, if both
    // lottieAnima and viewPlayer are absent, only lottieAnima is reported, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
