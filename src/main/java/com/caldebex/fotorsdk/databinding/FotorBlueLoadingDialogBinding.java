/*
 * Gives typed access to the fotor_blue_loading_dialog layout's text label and Lottie animation
 * view. Each inflate overload creates the layout and passes its root to bind. bind looks up both
 * children by id and builds the binding only when both are found; otherwise it throws, naming the
 * missing id.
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

public final class FotorBlueLoadingDialogBinding implements ViewBinding {
  /**
   * Top-level view, cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LottieAnimationView lottieAnima;

  private FotorBlueLoadingDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static FotorBlueLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, so bind receives this layout's root rather than
   * the parent; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FotorBlueLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_blue_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorBlueLoadingDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The label is checked first, so if both views are missing, the error names loading_text.
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.lottieAnima;
      LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnima == null) {
        break missingId;
      }

      return new FotorBlueLoadingDialogBinding((ConstraintLayout) rootView, loadingText,
          lottieAnima);
    }
    // The name is the full resource name of the missing id, such as
    // com.caldebex.fotorsdk:id/lottieAnima.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
