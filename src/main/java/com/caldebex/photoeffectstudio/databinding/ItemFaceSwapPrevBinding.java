/*
 * Binds a face-swap preview item to its only required child, a RoundedImageView found by the id
 * image. inflate builds the view tree and passes its root to bind, which returns the holder or
 * throws naming the id if that child is absent.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFaceSwapPrevBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one child reference. It is final and never null once bind returns.
   */
  @NonNull
  public final RoundedImageView image;

  private ItemFaceSwapPrevBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceSwapPrevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceSwapPrevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.item_face_swap_prev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceSwapPrevBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // Searches only descendants of rootView, so the root itself never satisfies this id.
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemFaceSwapPrevBinding((ConstraintLayout) rootView, image);
    }
    // Reached only when image is absent, giving a message ending in id/image. An id unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
