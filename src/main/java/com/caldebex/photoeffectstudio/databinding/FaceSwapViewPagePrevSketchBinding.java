/*
 * Binds face_swap_view_page_prev_sketch: a ConstraintLayout root with three required plain views
 * found under the viewCenter, viewLeft and viewRight IDs. inflate builds the tree and bind returns
 * an instance only after all three are found; otherwise it throws, naming the first missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class FaceSwapViewPagePrevSketchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three children are typed as plain View, so callers must cast them to use any subclass API.
   */
  @NonNull
  public final View viewCenter;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  private FaceSwapViewPagePrevSketchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewCenter, @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.viewCenter = viewCenter;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceSwapViewPagePrevSketchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceSwapViewPagePrevSketchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the returned view is this layout's own root. An
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.face_swap_view_page_prev_sketch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceSwapViewPagePrevSketchBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, id holds its ID for the error message.
    int id;
    // Lookups run in the order center, left, right, so if left and right are both absent, only
    // viewLeft is reported.
    missingId: {
      id = R.id.viewCenter;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FaceSwapViewPagePrevSketchBinding((ConstraintLayout) rootView, viewCenter, viewLeft,
          viewRight);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
