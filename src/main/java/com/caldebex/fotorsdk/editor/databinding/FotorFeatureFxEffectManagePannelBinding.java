/*
 * Binds the effect-manage panel layout, whose only named view is its FrameLayout root. bind does
 * no child lookup: getRoot and effectManageFrame return the same object.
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

public final class FotorFeatureFxEffectManagePannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView, exposed under the layout's frame name.
   */
  @NonNull
  public final FrameLayout effectManageFrame;

  private FotorFeatureFxEffectManagePannelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout effectManageFrame) {
    this.rootView = rootView;
    this.effectManageFrame = effectManageFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFxEffectManagePannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFxEffectManagePannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. When attachToParent is true, the code below adds the root to the
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_manage_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFxEffectManagePannelBinding bind(@NonNull View rootView) {
    // Checks for null explicitly despite @NonNull, since the annotation alone does not stop a null
    // at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the effect manage frame.
    FrameLayout effectManageFrame = (FrameLayout) rootView;

    // A root that is not a FrameLayout fails the cast above with ClassCastException before this
    // line runs.
    return new FotorFeatureFxEffectManagePannelBinding((FrameLayout) rootView, effectManageFrame);
  }
}
