/*
 * Binds the camera_menu layout, whose root is a LinearLayout, to typed references for seven child
 * views: one ImageView and six LinearLayouts. The inflate overloads create the tree and pass its
 * root to bind. bind alone checks the views and builds the holder, so an instance exists only once
 * all seven ids have been found under the root.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class CameraMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCameraTimer;

  @NonNull
  public final LinearLayout cameraFunctionBurst;

  @NonNull
  public final LinearLayout cameraFunctionFrame;

  @NonNull
  public final LinearLayout cameraFunctionGrid;

  @NonNull
  public final LinearLayout cameraFunctionStabilizer;

  @NonNull
  public final LinearLayout cameraFunctionTimer;

  @NonNull
  public final LinearLayout cameraFunctionZoom;

  /**
   * Only bind calls this private constructor, so the NonNull annotations are backed by bind's
   * checks and not by any test here.
   */
  private CameraMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCameraTimer,
      @NonNull LinearLayout cameraFunctionBurst, @NonNull LinearLayout cameraFunctionFrame,
      @NonNull LinearLayout cameraFunctionGrid, @NonNull LinearLayout cameraFunctionStabilizer,
      @NonNull LinearLayout cameraFunctionTimer, @NonNull LinearLayout cameraFunctionZoom) {
    this.rootView = rootView;
    this.btnCameraTimer = btnCameraTimer;
    this.cameraFunctionBurst = cameraFunctionBurst;
    this.cameraFunctionFrame = cameraFunctionFrame;
    this.cameraFunctionGrid = cameraFunctionGrid;
    this.cameraFunctionStabilizer = cameraFunctionStabilizer;
    this.cameraFunctionTimer = cameraFunctionTimer;
    this.cameraFunctionZoom = cameraFunctionZoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the returned root has no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static CameraMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but never attached by the
    // inflater. This keeps root as the menu's own LinearLayout, which bind's cast depends on;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.camera_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order and stop at the first null, leaving that id in id. If
    // camera_function_grid is absent, for instance, btnCameraTimer, burst and frame have been
    // found, and stabilizer, timer and zoom are never searched.
    missingId: {
      id = R.id.btnCameraTimer;
      ImageView btnCameraTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraTimer == null) {
        break missingId;
      }

      id = R.id.camera_function_burst;
      LinearLayout cameraFunctionBurst = ViewBindings.findChildViewById(rootView, id);
      if (cameraFunctionBurst == null) {
        break missingId;
      }

      id = R.id.camera_function_frame;
      LinearLayout cameraFunctionFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFunctionFrame == null) {
        break missingId;
      }

      id = R.id.camera_function_grid;
      LinearLayout cameraFunctionGrid = ViewBindings.findChildViewById(rootView, id);
      if (cameraFunctionGrid == null) {
        break missingId;
      }

      id = R.id.camera_function_stabilizer;
      LinearLayout cameraFunctionStabilizer = ViewBindings.findChildViewById(rootView, id);
      if (cameraFunctionStabilizer == null) {
        break missingId;
      }

      id = R.id.camera_function_timer;
      LinearLayout cameraFunctionTimer = ViewBindings.findChildViewById(rootView, id);
      if (cameraFunctionTimer == null) {
        break missingId;
      }

      id = R.id.camera_function_zoom;
      LinearLayout cameraFunctionZoom = ViewBindings.findChildViewById(rootView, id);
      if (cameraFunctionZoom == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new CameraMenuBinding((LinearLayout) rootView, btnCameraTimer, cameraFunctionBurst,
          cameraFunctionFrame, cameraFunctionGrid, cameraFunctionStabilizer, cameraFunctionTimer,
          cameraFunctionZoom);
    }
    // Converts the failing id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
