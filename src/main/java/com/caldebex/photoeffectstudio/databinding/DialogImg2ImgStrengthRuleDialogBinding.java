/*
 * Wraps the dialog_img_2_img_strength_rule_dialog layout and exposes four of its descendants,
 * including a LottieAnimationView, as typed final fields. The inflate overloads produce the root
 * view and pass it to bind. bind checks each ID in a fixed order and constructs the binding only
 * when all four are found; otherwise it throws NullPointerException carrying the resource name of
 * the first absent view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class DialogImg2ImgStrengthRuleDialogBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout; bind casts the inflated root to that type before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FotorButton fotorActionDialogButtonPov;

  @NonNull
  public final FotorTextView fotorActionDialogContent;

  @NonNull
  public final FotorTextView fotorActionDialogTitle;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * Private so that bind, after its null checks, is the only caller.
   */
  private DialogImg2ImgStrengthRuleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FotorButton fotorActionDialogButtonPov,
      @NonNull FotorTextView fotorActionDialogContent,
      @NonNull FotorTextView fotorActionDialogTitle, @NonNull LottieAnimationView lottie) {
    this.rootView = rootView;
    this.fotorActionDialogButtonPov = fotorActionDialogButtonPov;
    this.fotorActionDialogContent = fotorActionDialogContent;
    this.fotorActionDialogTitle = fotorActionDialogTitle;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImg2ImgStrengthRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImg2ImgStrengthRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a given parent only contributes layout params, and
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_img_2_img_strength_rule_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImg2ImgStrengthRuleDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookup order matters for the error: if both lottie and fotor_action_dialog_title are
      // absent, id holds fotor_action_dialog_title when the block is left.
      id = R.id.fotor_action_dialog_button_pov;
      FotorButton fotorActionDialogButtonPov = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogButtonPov == null) {
        break missingId;
      }

      id = R.id.fotor_action_dialog_content;
      FotorTextView fotorActionDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogContent == null) {
        break missingId;
      }

      id = R.id.fotor_action_dialog_title;
      FotorTextView fotorActionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogTitle == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      return new DialogImg2ImgStrengthRuleDialogBinding((ConstraintLayout) rootView,
          fotorActionDialogButtonPov, fotorActionDialogContent, fotorActionDialogTitle, lottie);
    }
    // Builds the message from the full resource name, so a missing lottie view is reported with
    // its package-qualified name ending in id/lottie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
