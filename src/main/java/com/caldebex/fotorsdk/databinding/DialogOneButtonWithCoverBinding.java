/*
 * Exposes the views of the dialog_one_button_with_cover layout: a ConstraintLayout root holding a
 * close button, an inner content layout, an icon, a Lottie animation view, two title texts, an
 * action button and a bottom tips text. inflate builds the tree and hands it to bind. bind
 * resolves all eight children by id in a fixed order and returns a binding only when every one is
 * present. Otherwise it throws with the resource name of the first absent id.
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
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class DialogOneButtonWithCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final FotorTextView takeBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBottomTips;

  private DialogOneButtonWithCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView icon, @NonNull LottieAnimationView lottie, @NonNull TextView subTitle,
      @NonNull FotorTextView takeBtn, @NonNull TextView title, @NonNull TextView tvBottomTips) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.lottie = lottie;
    this.subTitle = subTitle;
    this.takeBtn = takeBtn;
    this.title = title;
    this.tvBottomTips = tvBottomTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneButtonWithCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneButtonWithCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the inflated root rather than the
    // parent; the parent, when given, still supplies layout params. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_one_button_with_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneButtonWithCoverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and each records its id first, so the first null breaks
    // out with id still naming that view. For example, a layout lacking only lottie fails with
    // lottie's name, and subTitle through tvBottomTips are never searched.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // Each assignment also casts the found view to the variable's type, so a view of another
      // class under that id raises a ClassCastException instead of breaking out.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.takeBtn;
      FotorTextView takeBtn = ViewBindings.findChildViewById(rootView, id);
      if (takeBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvBottomTips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new DialogOneButtonWithCoverBinding((ConstraintLayout) rootView, closeBtn,
          contentLayout, icon, lottie, subTitle, takeBtn, title, tvBottomTips);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
