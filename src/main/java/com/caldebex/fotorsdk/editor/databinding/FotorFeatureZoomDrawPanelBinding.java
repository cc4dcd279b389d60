/*
 * Binds a layout made of a single image view of the auto-fit type, which is both the root and the
 * one public field. bind needs no child lookup: it rejects null and casts the given view.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.AutoFitImageView;

public final class FotorFeatureZoomDrawPanelBinding implements ViewBinding {
  @NonNull
  private final AutoFitImageView rootView;

  @NonNull
  public final AutoFitImageView fotorZoomImageview;

  private FotorFeatureZoomDrawPanelBinding(@NonNull AutoFitImageView rootView,
      @NonNull AutoFitImageView fotorZoomImageview) {
    this.rootView = rootView;
    this.fotorZoomImageview = fotorZoomImageview;
  }

  @Override
  @NonNull
  public AutoFitImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureZoomDrawPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureZoomDrawPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; attachToParent true requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.fotor_feature_zoom_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureZoomDrawPanelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not of this image view type, so bind fails for any
    // other view.
    AutoFitImageView fotorZoomImageview = (AutoFitImageView) rootView;

    return new FotorFeatureZoomDrawPanelBinding((AutoFitImageView) rootView, fotorZoomImageview
        );
  }
}
