/*
 * Binds the mosaic guide layout: a close button and a Lottie animation view inside a LinearLayout.
 * The inflate overloads create the tree and hand it to bind. bind finds the button first, then the
 * animation, and returns a binding only when both exist. Otherwise it throws, naming the first
 * missing id.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;

public final class LayoutMosaicGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  /**
   * A Lottie animation view; the binding only holds the reference, and the caller must load and
   * start any animation.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  private LayoutMosaicGuideBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.close = close;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMosaicGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMosaicGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can be built against it, while attachToRoot false
    // keeps the return value as this layout's root.
    View root = inflater.inflate(R.layout.layout_mosaic_guide, parent, false);
    // Calls addView on parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMosaicGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The button is checked first; if both children are absent, the message names close.
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException.
      return new LayoutMosaicGuideBinding((LinearLayout) rootView, close, lottieView);
    }
    // id is left at the failing lookup, so with lottie_view absent the message ends in
    // id/lottie_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
