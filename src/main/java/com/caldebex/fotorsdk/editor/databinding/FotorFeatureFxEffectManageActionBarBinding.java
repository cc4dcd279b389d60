/*
 * Binds the effect-manage action bar layout, a RelativeLayout root with no child views bound. bind
 * only checks for null and casts, so getRoot is the binding's only access point.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureFxEffectManageActionBarBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private FotorFeatureFxEffectManageActionBarBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FotorFeatureFxEffectManageActionBarBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FotorFeatureFxEffectManageActionBarBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation, and attachment happens only through addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_manage_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FotorFeatureFxEffectManageActionBarBinding bind(View rootView) {
    // With no children to resolve, a null root is the only failure bind detects before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a RelativeLayout.
    return new FotorFeatureFxEffectManageActionBarBinding((RelativeLayout) rootView);
  }
}
