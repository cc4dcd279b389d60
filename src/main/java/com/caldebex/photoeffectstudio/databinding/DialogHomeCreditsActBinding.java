/*
 * Binds the dialog_home_credits_act layout: a close image, an inner content container, desc and
 * title texts, a getBtn TextView and a Lottie animation view. Instances come only from inflate or
 * bind. bind finds the six children by id in a fixed order and throws on the first one missing, so
 * every public field is non-null once an instance exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;

public final class DialogHomeCreditsActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Found by the content id under the root and typed as ConstraintLayout, so that view in the
   * layout must be one.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView getBtn;

  /**
   * bind only locates this view; nothing here starts or configures an animation.
   */
  @NonNull
  public final LottieAnimationView lottieAnima;

  @NonNull
  public final TextView title;

  private DialogHomeCreditsActBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ConstraintLayout content, @NonNull TextView desc,
      @NonNull TextView getBtn, @NonNull LottieAnimationView lottieAnima, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.content = content;
    this.desc = desc;
    this.getBtn = getBtn;
    this.lottieAnima = lottieAnima;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeCreditsActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeCreditsActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses the parent only for layout params; attaching, when asked for,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home_credits_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeCreditsActBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are camelCase resource names, so renaming a view's id in the layout needs a
      // matching change to the R.id reference here.
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.getBtn;
      TextView getBtn = ViewBindings.findChildViewById(rootView, id);
      if (getBtn == null) {
        break missingId;
      }

      id = R.id.lottieAnima;
      LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnima == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all six lookups returned views. The root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new DialogHomeCreditsActBinding((ConstraintLayout) rootView, closeBtn, content, desc,
          getBtn, lottieAnima, title);
    }
    // Names the first missing id. For example, if desc is absent the message reports desc, and
    // getBtn, lottieAnima and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
