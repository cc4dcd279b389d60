/*
 * Wraps the FrameLayout root of the separate face-dance item. The layout has no bound children, so
 * bind does no lookups and never raises the missing-view error.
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

public final class ItemFaceDanceSeparateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemFaceDanceSeparateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceDanceSeparateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceDanceSeparateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_face_dance_separate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceDanceSeparateBinding bind(@NonNull View rootView) {
    // Explicit guard despite the annotation: a null argument fails with this message instead of a
    // bare exception from the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class raises ClassCastException.
    return new ItemFaceDanceSeparateBinding((FrameLayout) rootView);
  }
}
