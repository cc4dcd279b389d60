/*
 * Wraps the dialog_subscribe_loading_b layout, whose ConstraintLayout root holds a TextView and a
 * LottieAnimationView. Inflation goes through bind, which finds loadingText and then lottieAnima.
 * It builds the instance only when both exist; otherwise it throws with the missing ID's resource
 * name.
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

/**
 * ViewBinding for {@code dialog_subscribe_loading_b.xml}.
 */
public final class DialogSubscribeLoadingBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LottieAnimationView lottieAnima;

  private DialogSubscribeLoadingBBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loadingText, @NonNull LottieAnimationView lottieAnima) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.lottieAnima = lottieAnima;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribeLoadingBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeLoadingBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attachment is left to the explicit addView;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_subscribe_loading_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeLoadingBBinding bind(@NonNull View rootView) {
    int id;
    // If loadingText is missing, the block is exited with id still set to R.id.loadingText, so
    // lottieAnima is never looked up and the message names loadingText.
    missingId: {
      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.lottieAnima;
      LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnima == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not a ConstraintLayout.
      return new DialogSubscribeLoadingBBinding((ConstraintLayout) rootView, loadingText,
          lottieAnima);
    }
    // getResourceName on the root's Resources gives a readable name rather than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
