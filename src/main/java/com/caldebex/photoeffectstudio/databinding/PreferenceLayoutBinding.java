/*
 * Holds the LinearLayout root of the preference_layout layout without binding any children.
 * inflate builds the tree and bind wraps whatever root it is handed.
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

public final class PreferenceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PreferenceLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so this call returns the root for bind, not the parent.
    View root = inflater.inflate(R.layout.preference_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
    return new PreferenceLayoutBinding((LinearLayout) rootView);
  }
}
