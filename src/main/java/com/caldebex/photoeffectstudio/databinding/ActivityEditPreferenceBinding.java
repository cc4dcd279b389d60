/*
 * Binds a layout made of a single FrameLayout that serves as both the root and the container
 * field, so bind does no id lookup.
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

public final class ActivityEditPreferenceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the root twice.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityEditPreferenceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPreferenceBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming the parameter. A root that is not a
    // FrameLayout fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) rootView;

    return new ActivityEditPreferenceBinding((FrameLayout) rootView, container);
  }
}
