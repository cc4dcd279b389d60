/*
 * Wraps the preference_layout_arrow layout, whose whole tree is a single ImageView root. inflate
 * creates it and bind casts it, so getRoot returns that ImageView directly.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class PreferenceLayoutArrowBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private PreferenceLayoutArrowBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceLayoutArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceLayoutArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the ImageView itself. The optional addView
    // below attaches it.
    View root = inflater.inflate(R.layout.preference_layout_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceLayoutArrowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view given to bind must itself be an ImageView, or the cast throws ClassCastException.
    return new PreferenceLayoutArrowBinding((ImageView) rootView);
  }
}
