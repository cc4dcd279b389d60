/*
 * Wraps splash_sub_guide. bind looks up no children in this FrameLayout root, so the binding holds
 * only the root, twice: as rootView and as splashContainerSub. inflate creates the layout and
 * passes its root to bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class SplashSubGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout splashContainerSub;

  private SplashSubGuideBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout splashContainerSub) {
    this.rootView = rootView;
    this.splashContainerSub = splashContainerSub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashSubGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashSubGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_sub_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashSubGuideBinding bind(@NonNull View rootView) {
    // No child lookup runs here that could fail first, so a null root is rejected explicitly, with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException. Both fields then reference this
    // one object.
    FrameLayout splashContainerSub = (FrameLayout) rootView;

    return new SplashSubGuideBinding((FrameLayout) rootView, splashContainerSub);
  }
}
