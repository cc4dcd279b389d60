/*
 * Binds fotor_feature_fitscreen_draw_panel, a layout that is a single FotorImageView with no
 * children bound. bind does no lookups: it checks for null and casts, and getRoot and
 * fotorFitscreenImageview both return that same image view.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorImageView;

public final class FotorFeatureFitscreenDrawPanelBinding implements ViewBinding {
  @NonNull
  private final FotorImageView rootView;

  @NonNull
  public final FotorImageView fotorFitscreenImageview;

  private FotorFeatureFitscreenDrawPanelBinding(@NonNull FotorImageView rootView,
      @NonNull FotorImageView fotorFitscreenImageview) {
    this.rootView = rootView;
    this.fotorFitscreenImageview = fotorFitscreenImageview;
  }

  @Override
  @NonNull
  public FotorImageView getRoot() {
    // The return type is narrowed to FotorImageView, so callers get the image view type without a
    // cast.
    return rootView;
  }

  @NonNull
  public static FotorFeatureFitscreenDrawPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFitscreenDrawPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_feature_fitscreen_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFitscreenDrawPanelBinding bind(@NonNull View rootView) {
    // Without this guard, a null argument would pass both casts and yield a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of any other type throws ClassCastException here.
    FotorImageView fotorFitscreenImageview = (FotorImageView) rootView;

    return new FotorFeatureFitscreenDrawPanelBinding((FotorImageView) rootView,
        fotorFitscreenImageview);
  }
}
