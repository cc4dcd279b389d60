/*
 * Binds the mosaic redo/undo panel, a ConstraintLayout root with four ImageButtons: compare,
 * eraser, redo and undo. inflate creates the views and hands the root to bind, which finds the
 * buttons by id in that order and keeps them in public final fields. If any button is absent, bind
 * throws a NullPointerException naming the first missing id.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureMosaicRedoundoPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fotorMosaicComparedButton;

  @NonNull
  public final ImageButton fotorMosaicEraserButton;

  @NonNull
  public final ImageButton fotorMosaicRedoButton;

  @NonNull
  public final ImageButton fotorMosaicUndoButton;

  /**
   * Private constructor: instances come only from bind, after every lookup has returned a non-null
   * button.
   */
  private FotorFeatureMosaicRedoundoPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton fotorMosaicComparedButton,
      @NonNull ImageButton fotorMosaicEraserButton, @NonNull ImageButton fotorMosaicRedoButton,
      @NonNull ImageButton fotorMosaicUndoButton) {
    this.rootView = rootView;
    this.fotorMosaicComparedButton = fotorMosaicComparedButton;
    this.fotorMosaicEraserButton = fotorMosaicEraserButton;
    this.fotorMosaicRedoButton = fotorMosaicRedoButton;
    this.fotorMosaicUndoButton = fotorMosaicUndoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureMosaicRedoundoPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureMosaicRedoundoPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the panel's ConstraintLayout, which bind
    // casts; addView runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fotor_feature_mosaic_redoundo_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureMosaicRedoundoPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it pointing at the button that was
    // not found.
    missingId: {
      id = R.id.fotor_mosaic_compared_button;
      ImageButton fotorMosaicComparedButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorMosaicComparedButton == null) {
        break missingId;
      }

      id = R.id.fotor_mosaic_eraser_button;
      ImageButton fotorMosaicEraserButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorMosaicEraserButton == null) {
        break missingId;
      }

      id = R.id.fotor_mosaic_redo_button;
      ImageButton fotorMosaicRedoButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorMosaicRedoButton == null) {
        break missingId;
      }

      // Example: with the compare, eraser and redo buttons present but undo missing, the break
      // happens here and the message uses the resource name of R.id.fotor_mosaic_undo_button.
      id = R.id.fotor_mosaic_undo_button;
      ImageButton fotorMosaicUndoButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorMosaicUndoButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a root of a different type throws a
      // ClassCastException at this cast.
      return new FotorFeatureMosaicRedoundoPanelBinding((ConstraintLayout) rootView,
          fotorMosaicComparedButton, fotorMosaicEraserButton, fotorMosaicRedoButton,
          fotorMosaicUndoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
