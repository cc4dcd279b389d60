/*
 * Gives typed access to the four LinearLayout children of the art_duotone_res_op_layout layout.
 * inflate builds the view tree and passes its root to bind. bind finds each child by id and either
 * returns a binding with every field set or throws, naming the first id it could not find.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class ArtDuotoneResOpLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llFlipX;

  @NonNull
  public final LinearLayout llFlipY;

  @NonNull
  public final LinearLayout llReset;

  private ArtDuotoneResOpLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llFlipX, @NonNull LinearLayout llFlipY, @NonNull LinearLayout llReset) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llFlipX = llFlipX;
    this.llFlipY = llFlipY;
    this.llReset = llReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtDuotoneResOpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the new root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtDuotoneResOpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent; the parent only
    // supplies layout params, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.art_duotone_res_op_layout, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtDuotoneResOpLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if ll_flip_x and ll_reset are both absent, the exception
      // names only ll_flip_x.
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_flip_x;
      LinearLayout llFlipX = ViewBindings.findChildViewById(rootView, id);
      if (llFlipX == null) {
        break missingId;
      }

      id = R.id.ll_flip_y;
      LinearLayout llFlipY = ViewBindings.findChildViewById(rootView, id);
      if (llFlipY == null) {
        break missingId;
      }

      id = R.id.ll_reset;
      LinearLayout llReset = ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException rather than the missing-view error.
      return new ArtDuotoneResOpLayoutBinding((LinearLayout) rootView, llBack, llFlipX, llFlipY,
          llReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
