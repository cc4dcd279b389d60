/*
 * Binds the fotor_alert_dialog_progress2 layout: a ConstraintLayout root holding a
 * LottieAnimationView with the id lottieAnima and a TextView with the id message. inflate builds
 * the views and hands the root to bind. bind requires both children and otherwise throws a
 * NullPointerException naming the missing one.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;

public final class FotorAlertDialogProgress2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnima;

  @NonNull
  public final TextView message;

  private FotorAlertDialogProgress2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnima, @NonNull TextView message) {
    this.rootView = rootView;
    this.lottieAnima = lottieAnima;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorAlertDialogProgress2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorAlertDialogProgress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. The root is added with addView below instead, so the
    // value returned is the inflated root.
    View root = inflater.inflate(R.layout.fotor_alert_dialog_progress2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorAlertDialogProgress2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lottieAnima is searched first, so if both children are absent the exception names
      // lottieAnima.
      id = R.id.lottieAnima;
      LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnima == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The constructor is private, so this line is the class's only construction site, and every
      // instance has passed the null checks above.
      return new FotorAlertDialogProgress2Binding((ConstraintLayout) rootView, lottieAnima, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
