/*
 * Binds fotor_feature_eye_draw_panel, whose only bound view is its FrameLayout root. bind does no
 * id lookups: fotorEyePainterContainer and getRoot refer to the same object, so callers may use
 * either one to add content.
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

public final class FotorFeatureEyeDrawPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fotorEyePainterContainer;

  private FotorFeatureEyeDrawPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fotorEyePainterContainer) {
    this.rootView = rootView;
    this.fotorEyePainterContainer = fotorEyePainterContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureEyeDrawPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureEyeDrawPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_feature_eye_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureEyeDrawPanelBinding bind(@NonNull View rootView) {
    // This guard runs despite the @NonNull annotation, so a null argument fails here with the
    // message rootView rather than producing a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the container. A root of any other type throws ClassCastException
    // here.
    FrameLayout fotorEyePainterContainer = (FrameLayout) rootView;

    return new FotorFeatureEyeDrawPanelBinding((FrameLayout) rootView, fotorEyePainterContainer
    );
  }
}
