/*
 * Binds a layout whose FrameLayout root has no referenced children, so the holder wraps just the
 * root.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;

public final class FotorTryFocusMaskLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FotorTryFocusMaskLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorTryFocusMaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorTryFocusMaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fotor_try_focus_mask_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorTryFocusMaskLayoutBinding bind(@NonNull View rootView) {
    // A null is rejected here because the cast below would accept it and store it as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new FotorTryFocusMaskLayoutBinding((FrameLayout) rootView);
  }
}
