/*
 * Binds the effect draw panel layout, a FrameLayout root with one AutoFitImageView child. bind
 * either returns the binding or throws with that child's resource name when it is absent.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.AutoFitImageView;

public final class FotorFeatureFxEffectDrawPanelBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AutoFitImageView fotorFxEffectImageview;

  private FotorFeatureFxEffectDrawPanelBinding(FrameLayout rootView,
      AutoFitImageView fotorFxEffectImageview) {
    this.rootView = rootView;
    this.fotorFxEffectImageview = fotorFxEffectImageview;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FotorFeatureFxEffectDrawPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FotorFeatureFxEffectDrawPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the tree is attached only below, and
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FotorFeatureFxEffectDrawPanelBinding bind(View rootView) {
    int id;
    // With just one lookup, any break here always reports fotor_fx_effect_imageview.
    missingId: {
      id = R.id.fotor_fx_effect_imageview;
      AutoFitImageView fotorFxEffectImageview = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectImageview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new FotorFeatureFxEffectDrawPanelBinding((FrameLayout) rootView,
          fotorFxEffectImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
