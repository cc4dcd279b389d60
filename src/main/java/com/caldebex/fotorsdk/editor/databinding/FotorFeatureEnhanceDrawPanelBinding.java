/*
 * Binds the fotor_feature_enhance_draw_panel layout: a FrameLayout root, exposed both through
 * getRoot and as fotorEnhanceFl, with one AutoFitImageView child. Both inflate methods finish in
 * bind, which checks that single child directly.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.AutoFitImageView;

public final class FotorFeatureEnhanceDrawPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fotorEnhanceFl;

  @NonNull
  public final AutoFitImageView fotorZoomImageview;

  private FotorFeatureEnhanceDrawPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fotorEnhanceFl, @NonNull AutoFitImageView fotorZoomImageview) {
    this.rootView = rootView;
    this.fotorEnhanceFl = fotorEnhanceFl;
    this.fotorZoomImageview = fotorZoomImageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureEnhanceDrawPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureEnhanceDrawPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that bind gets the layout root; with attachToParent true, the root is added
    // below and parent must be non-null.
    View root = inflater.inflate(R.layout.fotor_feature_enhance_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureEnhanceDrawPanelBinding bind(@NonNull View rootView) {
    // The root itself fills fotorEnhanceFl; a root that is not a FrameLayout fails here with
    // ClassCastException.
    FrameLayout fotorEnhanceFl = (FrameLayout) rootView;

    int id = R.id.fotor_zoom_imageview;
    AutoFitImageView fotorZoomImageview = ViewBindings.findChildViewById(rootView, id);
    // The only lookup: if it fails, the exception carries the resource name of
    // fotor_zoom_imageview.
    if (fotorZoomImageview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FotorFeatureEnhanceDrawPanelBinding((FrameLayout) rootView, fotorEnhanceFl,
        fotorZoomImageview);
  }
}
