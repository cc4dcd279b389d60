/*
 * Holds the preference_layout_icon layout's LinearLayout root and no children. inflate builds the
 * view and bind wraps it after a null check.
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

public final class PreferenceLayoutIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PreferenceLayoutIconBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceLayoutIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceLayoutIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching is the job of
    // addView below.
    View root = inflater.inflate(R.layout.preference_layout_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceLayoutIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is of another type.
    return new PreferenceLayoutIconBinding((LinearLayout) rootView);
  }
}
