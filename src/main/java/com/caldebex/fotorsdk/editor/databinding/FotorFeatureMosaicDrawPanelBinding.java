/*
 * Binds the mosaic draw panel layout, whose root FrameLayout is itself the painter container, so
 * no child lookup by id is done. inflate creates the root and bind wraps it, exposing the same
 * object through getRoot and fotorMosaicPainterContainer.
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

public final class FotorFeatureMosaicDrawPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fotorMosaicPainterContainer;

  private FotorFeatureMosaicDrawPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fotorMosaicPainterContainer) {
    this.rootView = rootView;
    this.fotorMosaicPainterContainer = fotorMosaicPainterContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureMosaicDrawPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureMosaicDrawPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_feature_mosaic_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureMosaicDrawPanelBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the id lookups other bindings use; a null root
    // fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same cast root as the container field, so both fields reference one FrameLayout
    // and changes through either affect the same view.
    FrameLayout fotorMosaicPainterContainer = (FrameLayout) rootView;

    return new FotorFeatureMosaicDrawPanelBinding((FrameLayout) rootView,
        fotorMosaicPainterContainer);
  }
}
