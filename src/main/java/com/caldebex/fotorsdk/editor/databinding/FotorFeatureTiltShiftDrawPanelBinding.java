/*
 * Binds a layout whose root view is itself the single GL surface view, so no child lookup is
 * needed and the root and the one public field are the same object. inflate creates the view from
 * the layout and hands it to bind, which checks for null and casts.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.libcge.gpu.GPUGLSurfaceView;

public final class FotorFeatureTiltShiftDrawPanelBinding implements ViewBinding {
  @NonNull
  private final GPUGLSurfaceView rootView;

  @NonNull
  public final GPUGLSurfaceView fotorTiltShiftGlSurfaceview;

  private FotorFeatureTiltShiftDrawPanelBinding(@NonNull GPUGLSurfaceView rootView,
      @NonNull GPUGLSurfaceView fotorTiltShiftGlSurfaceview) {
    this.rootView = rootView;
    this.fotorTiltShiftGlSurfaceview = fotorTiltShiftGlSurfaceview;
  }

  @Override
  @NonNull
  public GPUGLSurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureTiltShiftDrawPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureTiltShiftDrawPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. The view is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_feature_tilt_shift_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureTiltShiftDrawPanelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    GPUGLSurfaceView fotorTiltShiftGlSurfaceview = (GPUGLSurfaceView) rootView;

    return new FotorFeatureTiltShiftDrawPanelBinding((GPUGLSurfaceView) rootView, fotorTiltShiftGlSurfaceview
        );
  }
}
