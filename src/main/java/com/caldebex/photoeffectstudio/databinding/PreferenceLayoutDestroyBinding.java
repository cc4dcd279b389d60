/*
 * Wraps the LinearLayout root of the preference_layout_destroy layout, exposing no child views.
 * inflate creates the tree and bind wraps the view it is given.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class PreferenceLayoutDestroyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PreferenceLayoutDestroyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceLayoutDestroyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceLayoutDestroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the new root. The addView below does the
    // attach.
    View root = inflater.inflate(R.layout.preference_layout_destroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceLayoutDestroyBinding bind(@NonNull View rootView) {
    // bind performs no child lookups, so this null check is its only test before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new PreferenceLayoutDestroyBinding((LinearLayout) rootView);
  }
}
