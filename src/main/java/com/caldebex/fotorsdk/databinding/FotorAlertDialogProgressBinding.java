/*
 * Binds the fotor_alert_dialog_progress layout, exposing its ConstraintLayout root through getRoot
 * and its animation view and message text through public final fields. The one-argument inflate
 * passes a null parent and does not attach. The three-argument inflate may add the root to a
 * parent. Both end in bind, which finds lottieAnima and then message, and throws if either is
 * absent.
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

public final class FotorAlertDialogProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnima;

  @NonNull
  public final TextView message;

  private FotorAlertDialogProgressBinding(@NonNull ConstraintLayout rootView,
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
  public static FotorAlertDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorAlertDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_alert_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorAlertDialogProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup reassigns id before searching, so whichever lookup fails, the throw after the
      // block reports exactly that id.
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

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new FotorAlertDialogProgressBinding((ConstraintLayout) rootView, lottieAnima, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
