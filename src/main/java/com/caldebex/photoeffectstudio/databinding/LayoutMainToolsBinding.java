/*
 * Binds R.layout.layout_main_tools, a LinearLayout root holding three Button views found by the
 * ids main_tools_camera, main_tools_collage and main_tools_edit. inflate builds the tree, attaches
 * it through addView only when attachToParent is true, then passes the root to bind. bind checks
 * the ids in that order, returning the binding when all three resolve and otherwise throwing
 * NullPointerException with the first missing id's name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutMainToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each Button field is set once by the constructor and points at the view bind found, so
   * anything set through it acts on the view in the inflated tree.
   */
  @NonNull
  public final Button mainToolsCamera;

  @NonNull
  public final Button mainToolsCollage;

  @NonNull
  public final Button mainToolsEdit;

  private LayoutMainToolsBinding(@NonNull LinearLayout rootView, @NonNull Button mainToolsCamera,
      @NonNull Button mainToolsCollage, @NonNull Button mainToolsEdit) {
    this.rootView = rootView;
    this.mainToolsCamera = mainToolsCamera;
    this.mainToolsCollage = mainToolsCollage;
    this.mainToolsEdit = mainToolsEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root its layout params while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.layout_main_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainToolsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.main_tools_camera;
      // A view with this id that is not a Button fails with ClassCastException at this assignment
      // instead of being treated as missing.
      Button mainToolsCamera = ViewBindings.findChildViewById(rootView, id);
      if (mainToolsCamera == null) {
        break missingId;
      }

      id = R.id.main_tools_collage;
      Button mainToolsCollage = ViewBindings.findChildViewById(rootView, id);
      if (mainToolsCollage == null) {
        break missingId;
      }

      id = R.id.main_tools_edit;
      Button mainToolsEdit = ViewBindings.findChildViewById(rootView, id);
      if (mainToolsEdit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; a root of any other class throws
      // ClassCastException after all three lookups pass.
      return new LayoutMainToolsBinding((LinearLayout) rootView, mainToolsCamera, mainToolsCollage,
          mainToolsEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
