/*
 * Inflates a layout whose root is a LinearLayout with no bound children and wraps that root, which
 * getRoot returns.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.R;

public final class LoadingProgressMediumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoadingProgressMediumBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingProgressMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingProgressMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_progress_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingProgressMediumBinding bind(@NonNull View rootView) {
    // This bind has no child lookups that would fail on a null root, so the explicit check is what
    // rejects null; without it, a null would be cast and stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LoadingProgressMediumBinding((LinearLayout) rootView);
  }
}
