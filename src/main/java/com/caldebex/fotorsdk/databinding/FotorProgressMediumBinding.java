/*
 * Binds the medium progress layout, which is a single LottieAnimationView at its root. bind checks
 * the view for null, casts it and stores it both as the root and as fotorProgressBar, so the field
 * and getRoot are the same animation view. inflate creates it from the layout resource and hands
 * it to bind.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;

public final class FotorProgressMediumBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView fotorProgressBar;

  private FotorProgressMediumBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView fotorProgressBar) {
    this.rootView = rootView;
    this.fotorProgressBar = fotorProgressBar;
  }

  @NonNull
  @Override
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorProgressMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorProgressMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. When attachToParent is true the view is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fotor_progress_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorProgressMediumBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LottieAnimationView.
    LottieAnimationView fotorProgressBar = (LottieAnimationView) rootView;

    return new FotorProgressMediumBinding((LottieAnimationView) rootView, fotorProgressBar);
  }
}
