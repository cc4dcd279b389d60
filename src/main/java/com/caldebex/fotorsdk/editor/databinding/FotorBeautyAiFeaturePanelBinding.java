/*
 * Binds the beauty AI feature panel layout, a FrameLayout root holding one FeatureEffectPreView,
 * to a typed field. The inflate overloads inflate the layout detached, optionally add it to the
 * parent, and pass the root to bind. bind finds the preview by id and returns the binding, or
 * throws a NullPointerException naming the missing id's resource.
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
import com.caldebex.fotorsdk.widget.entity.FeatureEffectPreView;

public final class FotorBeautyAiFeaturePanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view the binding exposes; it is found by id inside the root, unlike the root
   * itself.
   */
  @NonNull
  public final FeatureEffectPreView fotorZoomImageview;

  private FotorBeautyAiFeaturePanelBinding(@NonNull FrameLayout rootView,
      @NonNull FeatureEffectPreView fotorZoomImageview) {
    this.rootView = rootView;
    this.fotorZoomImageview = fotorZoomImageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorBeautyAiFeaturePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorBeautyAiFeaturePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the panel root rather than the parent,
    // because bind searches from that root.
    View root = inflater.inflate(R.layout.fotor_beauty_ai_feature_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorBeautyAiFeaturePanelBinding bind(@NonNull View rootView) {
    // On leaving the block by break, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.fotor_zoom_imageview;
      FeatureEffectPreView fotorZoomImageview = ViewBindings.findChildViewById(rootView, id);
      if (fotorZoomImageview == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; any other root type throws a
      // ClassCastException once the preview is found.
      return new FotorBeautyAiFeaturePanelBinding((FrameLayout) rootView, fotorZoomImageview);
    }
    // This line is reached only after the single lookup fails, so the message always names
    // fotor_zoom_imageview's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
