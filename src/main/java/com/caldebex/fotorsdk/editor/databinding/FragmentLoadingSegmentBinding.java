/*
 * Binds fragment_loading_segment, whose ConstraintLayout root has three required children: a
 * nested ConstraintLayout, a LottieAnimationView and a plain View. Both inflate overloads end in
 * bind. bind reaches the private constructor only after all three lookups succeed; otherwise it
 * throws an exception naming the first child not found.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;

public final class FragmentLoadingSegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final LottieAnimationView loadingLottieView;

  /**
   * Typed as a plain View, so the lookup accepts any widget class under this id without a cast
   * failure.
   */
  @NonNull
  public final View topSpace;

  private FragmentLoadingSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadingLayout, @NonNull LottieAnimationView loadingLottieView,
      @NonNull View topSpace) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.loadingLottieView = loadingLottieView;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by addView below. A true
    // attachToParent with a null parent therefore throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_loading_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingSegmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    // Order matters for the message. If loadingLayout and topSpace are both missing, only
    // loadingLayout is named, because the block is left at the first null.
    missingId: {
      id = R.id.loadingLayout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingLottieView;
      LottieAnimationView loadingLottieView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottieView == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentLoadingSegmentBinding((ConstraintLayout) rootView, loadingLayout,
          loadingLottieView, topSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
