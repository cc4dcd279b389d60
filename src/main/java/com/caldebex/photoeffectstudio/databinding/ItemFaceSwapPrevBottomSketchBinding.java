/*
 * Inflates or wraps the item_face_swap_prev_bottom_sketch layout, whose only required child is one
 * ImageView. inflate hands the new root to bind, which returns a holder for that view and its
 * ConstraintLayout root, or throws if the view is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemFaceSwapPrevBottomSketchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  private ItemFaceSwapPrevBottomSketchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceSwapPrevBottomSketchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceSwapPrevBottomSketchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_face_swap_prev_bottom_sketch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceSwapPrevBottomSketchBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and lands on the error path, with id still
    // set to the failed lookup.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ItemFaceSwapPrevBottomSketchBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
