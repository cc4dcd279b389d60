/*
 * Gives typed access to layout_shape_crop: a FrameLayout root holding a ShapeCropCanvas with id
 * shape_crop_canvas. The inflate overloads create the tree and delegate to bind, so every
 * instance, whether inflated or bound to an existing view, passes the same single presence check.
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
import com.caldebex.fotorsdk.editor.feature.shape.ShapeCropCanvas;

/**
 * Binding class for layout file {@code layout_shape_crop.xml}.
 */
public final class LayoutShapeCropBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null for any constructed instance, because bind throws before construction when the canvas
   * is missing.
   */
  @NonNull
  public final ShapeCropCanvas shapeCropCanvas;

  private LayoutShapeCropBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeCropCanvas shapeCropCanvas) {
    this.rootView = rootView;
    this.shapeCropCanvas = shapeCropCanvas;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShapeCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShapeCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the returned view is this
    // layout's root. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_shape_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShapeCropBinding bind(@NonNull View rootView) {
    int id;
    // A missing canvas breaks out to the error path with id still set to R.id.shape_crop_canvas.
    missingId: {
      id = R.id.shape_crop_canvas;
      ShapeCropCanvas shapeCropCanvas = ViewBindings.findChildViewById(rootView, id);
      if (shapeCropCanvas == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast with ClassCastException.
      return new LayoutShapeCropBinding((FrameLayout) rootView, shapeCropCanvas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
