/*
 * Binds the layout_change_eye_faces layout, a ConstraintLayout root, to its single required
 * RecyclerView, rvFaces. The inflate methods build the hierarchy and pass its root to bind. bind
 * either returns a binding holding both views or throws a NullPointerException naming rvFaces when
 * that id is absent.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class LayoutChangeEyeFacesBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot and filled by casting bind's argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFaces;

  /**
   * Private; only bind calls it, after rvFaces was found.
   */
  private LayoutChangeEyeFacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFaces) {
    this.rootView = rootView;
    this.rvFaces = rvFaces;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeEyeFacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeEyeFacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, with parent used only for
    // layout params.
    View root = inflater.inflate(R.layout.layout_change_eye_faces, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeEyeFacesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With only one lookup, any break leaves id equal to rvFaces, so that is the only id the
      // exception can name.
      id = R.id.rvFaces;
      RecyclerView rvFaces = ViewBindings.findChildViewById(rootView, id);
      if (rvFaces == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new LayoutChangeEyeFacesBinding((ConstraintLayout) rootView, rvFaces);
    }
    // Turns the rvFaces id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
