/*
 * Wraps the LinearLayout root of the preference_layout_icon_first layout, binding no child views.
 * Both inflate overloads feed the inflated root to bind.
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

public final class PreferenceLayoutIconFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PreferenceLayoutIconFirstBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceLayoutIconFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceLayoutIconFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the inflater return the root itself. The addView below attaches
    // it when requested, and bind then wraps it.
    View root = inflater.inflate(R.layout.preference_layout_icon_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceLayoutIconFirstBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view handed to bind must be a LinearLayout.
    return new PreferenceLayoutIconFirstBinding((LinearLayout) rootView);
  }
}
