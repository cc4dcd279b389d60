/*
 * Binds the reshape drawing layout to typed fields under a ConstraintLayout root: a
 * ShapeCanvasView, a FrameLayout container, and compare, redo and undo image buttons. Both inflate
 * overloads finish in bind, and bind can also take a view inflated elsewhere. bind looks up the
 * five children in a fixed order, canvas first, and throws a NullPointerException naming the first
 * ID it cannot find, so a returned binding always holds every view.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.beauty.shape.ShapeCanvasView;

public final class FotorFeatureBeautyShapeDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name follows the layout ID fotor_feature_reshape_canvas, while the other fields here
   * follow the fotor_feature_shape IDs.
   */
  @NonNull
  public final ShapeCanvasView fotorFeatureReshapeCanvas;

  @NonNull
  public final ImageButton fotorFeatureShapeCompared;

  @NonNull
  public final FrameLayout fotorFeatureShapeContainer;

  @NonNull
  public final ImageButton fotorFeatureShapeRedo;

  @NonNull
  public final ImageButton fotorFeatureShapeUndo;

  private FotorFeatureBeautyShapeDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeCanvasView fotorFeatureReshapeCanvas,
      @NonNull ImageButton fotorFeatureShapeCompared,
      @NonNull FrameLayout fotorFeatureShapeContainer, @NonNull ImageButton fotorFeatureShapeRedo,
      @NonNull ImageButton fotorFeatureShapeUndo) {
    this.rootView = rootView;
    this.fotorFeatureReshapeCanvas = fotorFeatureReshapeCanvas;
    this.fotorFeatureShapeCompared = fotorFeatureShapeCompared;
    this.fotorFeatureShapeContainer = fotorFeatureShapeContainer;
    this.fotorFeatureShapeRedo = fotorFeatureShapeRedo;
    this.fotorFeatureShapeUndo = fotorFeatureShapeUndo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureBeautyShapeDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureBeautyShapeDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only provides layout params and the add
    // below is the single attach point. attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fotor_feature_beauty_shape_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureBeautyShapeDrawBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first, so breaking out of the block leaves the missing ID
    // for the error path.
    missingId: {
      id = R.id.fotor_feature_reshape_canvas;
      ShapeCanvasView fotorFeatureReshapeCanvas = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureReshapeCanvas == null) {
        break missingId;
      }

      id = R.id.fotor_feature_shape_compared;
      ImageButton fotorFeatureShapeCompared = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureShapeCompared == null) {
        break missingId;
      }

      id = R.id.fotor_feature_shape_container;
      FrameLayout fotorFeatureShapeContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureShapeContainer == null) {
        break missingId;
      }

      id = R.id.fotor_feature_shape_redo;
      ImageButton fotorFeatureShapeRedo = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureShapeRedo == null) {
        break missingId;
      }

      id = R.id.fotor_feature_shape_undo;
      ImageButton fotorFeatureShapeUndo = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureShapeUndo == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, not the lookup order. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FotorFeatureBeautyShapeDrawBinding((ConstraintLayout) rootView,
          fotorFeatureReshapeCanvas, fotorFeatureShapeCompared, fotorFeatureShapeContainer,
          fotorFeatureShapeRedo, fotorFeatureShapeUndo);
    }
    // Example: if the canvas and compare button exist but the container does not, the lookup
    // breaks at the third step, and the message names fotor_feature_shape_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
