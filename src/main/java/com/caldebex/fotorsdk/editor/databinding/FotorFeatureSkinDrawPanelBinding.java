/*
 * Binds the skin draw panel, whose only referenced view is the FrameLayout root itself, exposed as
 * the painter container. bind looks nothing up by id, so it cannot fail on a missing child. It
 * only rejects a null root and casts the root, and both inflate methods end there.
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

public final class FotorFeatureSkinDrawPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout fotorSkinPainterContainer;

  private FotorFeatureSkinDrawPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fotorSkinPainterContainer) {
    this.rootView = rootView;
    this.fotorSkinPainterContainer = fotorSkinPainterContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureSkinDrawPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureSkinDrawPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned; addView attaches it only on request.
    View root = inflater.inflate(R.layout.fotor_feature_skin_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureSkinDrawPanelBinding bind(@NonNull View rootView) {
    // A null root raises NullPointerException with the message rootView before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout fotorSkinPainterContainer = (FrameLayout) rootView;

    return new FotorFeatureSkinDrawPanelBinding((FrameLayout) rootView, fotorSkinPainterContainer);
  }
}
