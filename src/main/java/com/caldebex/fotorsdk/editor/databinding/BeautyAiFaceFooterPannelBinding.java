/*
 * Gives typed access to the RecyclerView in the beauty_ai_face_footer_pannel layout, held under a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind, which finds
 * recyclerView by id and wraps it with the root, or throws naming recyclerView when it is absent.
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
import com.caldebex.fotorsdk.editor.trail.entity.constants.StringConstants;

public final class BeautyAiFaceFooterPannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is handed over; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private BeautyAiFaceFooterPannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyAiFaceFooterPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyAiFaceFooterPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view as the inflated root instead of the parent;
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.beauty_ai_face_footer_pannel, parent, false);
    // When this is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyAiFaceFooterPannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // With a single required view, this is the only id the error below can name.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new BeautyAiFaceFooterPannelBinding((ConstraintLayout) rootView, recyclerView);
    }
    // Turns the integer id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix comes from StringConstants.missingViewMessage rather than a literal, so
    // changing that constant changes this error text.
    throw new NullPointerException(StringConstants.missingViewMessage.concat(missingId));
  }
}
