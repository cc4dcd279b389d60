/*
 * Binds the fotor_feature_crop_operation_panel layout, giving typed access to a LinearLayout
 * container and a HorizontalScrollView, both found under a LinearLayout root. inflate builds the
 * view tree and passes its root to bind. bind checks the container first and the scroll view
 * second, failing with the first missing id.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureCropOperationPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fotorCropOperationContainer;

  @NonNull
  public final HorizontalScrollView fotorCropScrollView;

  private FotorFeatureCropOperationPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fotorCropOperationContainer,
      @NonNull HorizontalScrollView fotorCropScrollView) {
    this.rootView = rootView;
    this.fotorCropOperationContainer = fotorCropOperationContainer;
    this.fotorCropScrollView = fotorCropScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureCropOperationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureCropOperationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand returns the inflated root rather than parent, so
    // bind always gets the layout's own root. If attachToParent is true and parent is null, the
    // call fails at addView.
    View root = inflater.inflate(R.layout.fotor_feature_crop_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureCropOperationPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fotor_crop_operation_container;
      LinearLayout fotorCropOperationContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorCropOperationContainer == null) {
        break missingId;
      }

      // This is checked after the container. If both were absent, the message would name
      // fotor_crop_operation_container, not this id.
      id = R.id.fotor_crop_scroll_view;
      HorizontalScrollView fotorCropScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fotorCropScrollView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout is not checked beforehand, so any other root type
      // throws ClassCastException here.
      return new FotorFeatureCropOperationPanelBinding((LinearLayout) rootView,
          fotorCropOperationContainer, fotorCropScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
