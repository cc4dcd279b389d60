/*
 * Wraps a panel with three image buttons, redo, reset and undo, under a ConstraintLayout root.
 * inflate builds the panel detached, attaches it to a parent only if asked, and passes the new
 * root to bind. bind finds the buttons by id and casts the root.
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

public final class FotorRecpeRedoundoPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fotorRecipeRedoButton;

  @NonNull
  public final ImageButton fotorRecipeResetButton;

  @NonNull
  public final ImageButton fotorRecipeUndoButton;

  private FotorRecpeRedoundoPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton fotorRecipeRedoButton, @NonNull ImageButton fotorRecipeResetButton,
      @NonNull ImageButton fotorRecipeUndoButton) {
    this.rootView = rootView;
    this.fotorRecipeRedoButton = fotorRecipeRedoButton;
    this.fotorRecipeResetButton = fotorRecipeResetButton;
    this.fotorRecipeUndoButton = fotorRecipeUndoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorRecpeRedoundoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached panel with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorRecpeRedoundoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The panel's own root comes back from this call because attaching is deferred to addView
    // below.
    View root = inflater.inflate(R.layout.fotor_recpe_redoundo_panel, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorRecpeRedoundoPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The search order is redo, reset, undo. If reset and undo are both missing, only reset is
    // reported, because the break comes at the first gap.
    missingId: {
      id = R.id.fotor_recipe_redo_button;
      ImageButton fotorRecipeRedoButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorRecipeRedoButton == null) {
        break missingId;
      }

      id = R.id.fotor_recipe_reset_button;
      ImageButton fotorRecipeResetButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorRecipeResetButton == null) {
        break missingId;
      }

      id = R.id.fotor_recipe_undo_button;
      ImageButton fotorRecipeUndoButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorRecipeUndoButton == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout.
      return new FotorRecpeRedoundoPanelBinding((ConstraintLayout) rootView, fotorRecipeRedoButton,
          fotorRecipeResetButton, fotorRecipeUndoButton);
    }
    // The thrown message gives the resource name of the id, not its int value.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
