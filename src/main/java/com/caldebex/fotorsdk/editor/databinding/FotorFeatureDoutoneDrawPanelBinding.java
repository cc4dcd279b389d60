/*
 * Binds the fotor_feature_doutone_draw_panel layout, whose FrameLayout root is also the
 * fotorEnhanceFl field and contains an AutoFitImageView. Only one child is looked up, so bind
 * checks it directly instead of using a labeled block.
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

public final class FotorFeatureDoutoneDrawPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fotorEnhanceFl;

  @NonNull
  public final AutoFitImageView fotorZoomImageview;

  private FotorFeatureDoutoneDrawPanelBinding(@NonNull FrameLayout rootView,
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
  public static FotorFeatureDoutoneDrawPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureDoutoneDrawPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that bind gets the layout root; a true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fotor_feature_doutone_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureDoutoneDrawPanelBinding bind(@NonNull View rootView) {
    // fotorEnhanceFl and rootView are the same object; the cast fails with ClassCastException if
    // the root is not a FrameLayout.
    FrameLayout fotorEnhanceFl = (FrameLayout) rootView;

    int id = R.id.fotor_zoom_imageview;
    // findChildViewById searches only the root's descendants, which is why the root is taken by
    // cast above rather than found by ID.
    AutoFitImageView fotorZoomImageview = ViewBindings.findChildViewById(rootView, id);
    if (fotorZoomImageview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FotorFeatureDoutoneDrawPanelBinding((FrameLayout) rootView, fotorEnhanceFl,
        fotorZoomImageview);
  }
}
