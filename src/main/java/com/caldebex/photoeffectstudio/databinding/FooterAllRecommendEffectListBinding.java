/*
 * Binds the recommend-effect list footer, a layout whose FrameLayout root has no child the binding
 * needs. bind therefore checks only that the root is non-null and wraps it, and both inflate
 * overloads reach it after inflating unattached.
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

public final class FooterAllRecommendEffectListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FooterAllRecommendEffectListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterAllRecommendEffectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAllRecommendEffectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the view is never attached by the inflater. A true attachToParent
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.footer_all_recommend_effect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAllRecommendEffectListBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only failure reported by name is a null root, and the
    // message is the parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-FrameLayout root fails here with a ClassCastException.
    return new FooterAllRecommendEffectListBinding((FrameLayout) rootView);
  }
}
