/*
 * Binds the object-remove undo/redo panel layout to typed references: a ConstraintLayout root and
 * four image buttons found beneath it by id. Both inflate methods build the view tree from the
 * layout resource and end in bind, and a caller holding an already inflated view can call bind
 * directly. bind resolves the buttons in a fixed order and constructs the binding only once all
 * four are found. If any button is absent it throws, naming the missing resource, so a caller
 * never receives a partly filled binding.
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

/**
 * Every field is final and set once in the private constructor, so an instance always reflects the
 * single view tree it was built from.
 */
public final class FotorFeatureObjectRemoveRedoundoPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fotorSkinComparedButton;

  @NonNull
  public final ImageButton fotorSkinRedoButton;

  @NonNull
  public final ImageButton fotorSkinResetButton;

  @NonNull
  public final ImageButton fotorSkinUndoButton;

  /**
   * Private, so instances come only from bind, after each button has been checked for null.
   */
  private FotorFeatureObjectRemoveRedoundoPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton fotorSkinComparedButton, @NonNull ImageButton fotorSkinRedoButton,
      @NonNull ImageButton fotorSkinResetButton, @NonNull ImageButton fotorSkinUndoButton) {
    this.rootView = rootView;
    this.fotorSkinComparedButton = fotorSkinComparedButton;
    this.fotorSkinRedoButton = fotorSkinRedoButton;
    this.fotorSkinResetButton = fotorSkinResetButton;
    this.fotorSkinUndoButton = fotorSkinUndoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureObjectRemoveRedoundoPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; with a null parent the inflater does not build
    // layout params from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureObjectRemoveRedoundoPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root rather than the
    // parent; attaching, when asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.fotor_feature_object_remove_redoundo_panel, parent, false);
    if (attachToParent) {
      // A parent must be supplied whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureObjectRemoveRedoundoPanelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Each lookup sets id before it searches, and a null result breaks out of the labelled block
    // with id still naming that view. For example, if only the redo button is absent, the compared
    // button is found, id becomes fotor_skin_redo_button, the break fires and the reset and undo
    // lookups never run.
    missingId: {
      id = R.id.fotor_skin_compared_button;
      ImageButton fotorSkinComparedButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorSkinComparedButton == null) {
        break missingId;
      }

      id = R.id.fotor_skin_redo_button;
      ImageButton fotorSkinRedoButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorSkinRedoButton == null) {
        break missingId;
      }

      id = R.id.fotor_skin_reset_button;
      ImageButton fotorSkinResetButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorSkinResetButton == null) {
        break missingId;
      }

      id = R.id.fotor_skin_undo_button;
      ImageButton fotorSkinUndoButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorSkinUndoButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FotorFeatureObjectRemoveRedoundoPanelBinding((ConstraintLayout) rootView,
          fotorSkinComparedButton, fotorSkinRedoButton, fotorSkinResetButton, fotorSkinUndoButton);
    }
    // getResourceName turns the integer id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
