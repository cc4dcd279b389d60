/*
 * Binds a FrameLayout-rooted sub-layout holding one slider container. It can be inflated on its
 * own or bound to an already inflated view, as the operation panel binding does for its included
 * progress-bar layout. Either way, bind requires the slider container and throws if it is missing.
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
import com.caldebex.fotorsdk.editor.widget.FotorTiltShiftSliderContainer;

public final class FotorFeatureTiltShiftOperationToolsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTiltShiftSliderContainer fotorTiltShiftSliderContainer;

  private FotorFeatureTiltShiftOperationToolsBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTiltShiftSliderContainer fotorTiltShiftSliderContainer) {
    this.rootView = rootView;
    this.fotorTiltShiftSliderContainer = fotorTiltShiftSliderContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureTiltShiftOperationToolsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureTiltShiftOperationToolsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fotor_feature_tilt_shift_operation_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureTiltShiftOperationToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fotor_tilt_shift_slider_container;
      FotorTiltShiftSliderContainer fotorTiltShiftSliderContainer = ViewBindings.findChildViewById(rootView, id);
      // A null here means the container is not below this root, whether the layout lacks it or a
      // different view was passed in.
      if (fotorTiltShiftSliderContainer == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException.
      return new FotorFeatureTiltShiftOperationToolsBinding((FrameLayout) rootView,
          fotorTiltShiftSliderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
