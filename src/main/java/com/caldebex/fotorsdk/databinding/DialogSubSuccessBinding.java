/*
 * Binds the dialog_sub_success layout, whose FrameLayout root holds a button text, two content
 * texts, an AppCompatImageView icon, a Lottie animation view and a LinearLayout. The root is kept
 * twice: in the private rootView_ returned by getRoot and in the public rootView field, and bind
 * sets both to the same object. inflate builds the tree and bind looks up the six children in
 * order, throwing on the first one missing.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;

public final class DialogSubSuccessBinding implements ViewBinding {
  /**
   * The trailing underscore separates this private root from the public rootView field below. Both
   * refer to the same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextView dialogBtn;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogContent2;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LottieAnimationView ivLottieAnim;

  @NonNull
  public final LinearLayout rf1;

  /**
   * Not looked up by id. bind fills it with the root view itself, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout rootView;

  private DialogSubSuccessBinding(@NonNull FrameLayout rootView_, @NonNull TextView dialogBtn,
      @NonNull TextView dialogContent, @NonNull TextView dialogContent2,
      @NonNull AppCompatImageView ivIcon, @NonNull LottieAnimationView ivLottieAnim,
      @NonNull LinearLayout rf1, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.dialogBtn = dialogBtn;
    this.dialogContent = dialogContent;
    this.dialogContent2 = dialogContent2;
    this.ivIcon = ivIcon;
    this.ivLottieAnim = ivLottieAnim;
    this.rf1 = rf1;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns rootView_, the same instance as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static DialogSubSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sub_success, parent, false);
    if (attachToParent) {
      // This addView needs a non-null parent whenever attachToParent is true. The inflate call
      // above only used parent for layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubSuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dialogBtn;
      TextView dialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogContent2;
      TextView dialogContent2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent2 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLottieAnim;
      // LottieAnimationView comes from the Lottie library. The binding only holds the reference
      // and starts no animation.
      LottieAnimationView ivLottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLottieAnim == null) {
        break missingId;
      }

      id = R.id.rf1;
      LinearLayout rf1 = ViewBindings.findChildViewById(rootView, id);
      if (rf1 == null) {
        break missingId;
      }

      // The root needs no lookup. Casting it here supplies the public rootView field, and the same
      // cast on the next statement supplies rootView_, so a non-FrameLayout root throws
      // ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      return new DialogSubSuccessBinding((FrameLayout) rootView, dialogBtn, dialogContent,
          dialogContent2, ivIcon, ivLottieAnim, rf1, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if ivIcon is missing, the three text lookups before it succeeded, and
    // ivLottieAnim and rf1 are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
