/*
 * Binds the bottom loading layout, whose root is a FrameLayout with no child views the code needs,
 * so the binding only carries and returns that root. inflate builds the layout, optionally adds it
 * to a parent, then hands it to bind.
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

public final class LoadingInBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoadingInBottomBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingInBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingInBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_in_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingInBottomBinding bind(@NonNull View rootView) {
    // No children are looked up, so this explicit check is the only guard against a null root; a
    // root that is not a FrameLayout instead fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadingInBottomBinding((FrameLayout) rootView);
  }
}
