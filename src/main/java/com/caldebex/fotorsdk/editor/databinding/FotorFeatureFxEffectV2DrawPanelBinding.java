/*
 * Binds the v2 draw panel layout, a FrameLayout root with one AutoFitImageView child stored in
 * fotorFxEffectImageview. inflate creates the views and passes the root to bind. bind finds the
 * child by id and throws a NullPointerException naming the id if it is absent.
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

public final class FotorFeatureFxEffectV2DrawPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoFitImageView fotorFxEffectImageview;

  private FotorFeatureFxEffectV2DrawPanelBinding(@NonNull FrameLayout rootView,
      @NonNull AutoFitImageView fotorFxEffectImageview) {
    this.rootView = rootView;
    this.fotorFxEffectImageview = fotorFxEffectImageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFxEffectV2DrawPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFxEffectV2DrawPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new FrameLayout itself; attaching happens
    // afterwards, and only on request.
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_v2_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFxEffectV2DrawPanelBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the code after the block can name the missing view.
    missingId: {
      id = R.id.fotor_fx_effect_imageview;
      AutoFitImageView fotorFxEffectImageview = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectImageview == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type gives a ClassCastException here.
      return new FotorFeatureFxEffectV2DrawPanelBinding((FrameLayout) rootView,
          fotorFxEffectImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
