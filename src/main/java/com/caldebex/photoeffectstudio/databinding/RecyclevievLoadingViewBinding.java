/*
 * Binds a layout made of a single LottieAnimationView. The root is stored twice, as rootView and
 * as segmentProgressbar, so both refer to one view. bind looks up no children; it only null-checks
 * and casts.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;

public final class RecyclevievLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  /**
   * The same object as getRoot(); bind sets both from one cast.
   */
  @NonNull
  public final LottieAnimationView segmentProgressbar;

  private RecyclevievLoadingViewBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView segmentProgressbar) {
    this.rootView = rootView;
    this.segmentProgressbar = segmentProgressbar;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclevievLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclevievLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LottieAnimationView root itself, which bind
    // casts.
    View root = inflater.inflate(R.layout.recycleviev_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclevievLoadingViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The progress bar is the root view, so it is cast directly rather than found by id; a root of
    // any other type throws ClassCastException.
    LottieAnimationView segmentProgressbar = (LottieAnimationView) rootView;
    return new RecyclevievLoadingViewBinding((LottieAnimationView) rootView, segmentProgressbar);
  }
}
