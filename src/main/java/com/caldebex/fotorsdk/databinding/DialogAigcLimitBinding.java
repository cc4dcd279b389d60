/*
 * Binds the dialog_aigc_limit layout: a ConstraintLayout root holding a RoundConstraintLayout
 * panel, two images, a LottieAnimationView and six text views, one of them a
 * LinearGradientTextView. Callers inflate it through either overload or hand an existing root to
 * bind. Both paths end in bind, which resolves ten ids in order and returns a binding only when
 * all of them resolve. Any absent child ends the lookup and raises a NullPointerException naming
 * that resource, so every public field of a returned binding is non-null.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;

public final class DialogAigcLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clPanel;

  @NonNull
  public final ImageView ivRemindClose;

  @NonNull
  public final ImageView ivRemindTopIcon;

  /**
   * If the lookup for this id returns a view of another class, bind fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LottieAnimationView ivRemindTopLottie;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvDontAgain;

  @NonNull
  public final LinearGradientTextView tvRemindActiveBtn;

  @NonNull
  public final TextView tvRemindContent;

  @NonNull
  public final TextView tvRemindInactiveBtn;

  @NonNull
  public final TextView tvRemindTitle;

  private DialogAigcLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clPanel, @NonNull ImageView ivRemindClose,
      @NonNull ImageView ivRemindTopIcon, @NonNull LottieAnimationView ivRemindTopLottie,
      @NonNull TextView tvBottomTips, @NonNull TextView tvDontAgain,
      @NonNull LinearGradientTextView tvRemindActiveBtn, @NonNull TextView tvRemindContent,
      @NonNull TextView tvRemindInactiveBtn, @NonNull TextView tvRemindTitle) {
    this.rootView = rootView;
    this.clPanel = clPanel;
    this.ivRemindClose = ivRemindClose;
    this.ivRemindTopIcon = ivRemindTopIcon;
    this.ivRemindTopLottie = ivRemindTopLottie;
    this.tvBottomTips = tvBottomTips;
    this.tvDontAgain = tvDontAgain;
    this.tvRemindActiveBtn = tvRemindActiveBtn;
    this.tvRemindContent = tvRemindContent;
    this.tvRemindInactiveBtn = tvRemindInactiveBtn;
    this.tvRemindTitle = tvRemindTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAigcLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // parent-derived layout params, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAigcLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when requested, happens in the next step
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_aigc_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAigcLimitBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Lookups run in field order. For example, if tv_dont_again and tv_remind_title are both
    // absent, the first five lookups succeed, the block exits at tv_dont_again, and only that name
    // appears in the error.
    missingId: {
      id = R.id.clPanel;
      RoundConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      id = R.id.iv_remind_close;
      ImageView ivRemindClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindClose == null) {
        break missingId;
      }

      id = R.id.iv_remind_top_icon;
      ImageView ivRemindTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindTopIcon == null) {
        break missingId;
      }

      id = R.id.iv_remind_top_lottie;
      LottieAnimationView ivRemindTopLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindTopLottie == null) {
        break missingId;
      }

      id = R.id.tvBottomTips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_dont_again;
      TextView tvDontAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvDontAgain == null) {
        break missingId;
      }

      id = R.id.tv_remind_active_btn;
      LinearGradientTextView tvRemindActiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindActiveBtn == null) {
        break missingId;
      }

      id = R.id.tv_remind_content;
      TextView tvRemindContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindContent == null) {
        break missingId;
      }

      id = R.id.tv_remind_inactive_btn;
      TextView tvRemindInactiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindInactiveBtn == null) {
        break missingId;
      }

      id = R.id.tv_remind_title;
      TextView tvRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // the TextView type, so a swap would compile but bind the wrong views.
      return new DialogAigcLimitBinding((ConstraintLayout) rootView, clPanel, ivRemindClose,
          ivRemindTopIcon, ivRemindTopLottie, tvBottomTips, tvDontAgain, tvRemindActiveBtn,
          tvRemindContent, tvRemindInactiveBtn, tvRemindTitle);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
