/*
 * Binds a layout whose root is a CardView holding two ImageViews, ivOrigin and ivResult, and a
 * TextView, tvTry. inflate builds the view tree, and bind resolves the three children in field
 * order, throwing on the first one that is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemSketchSampleBinding implements ViewBinding {
  /**
   * Typed as the CardView, so getRoot hands callers the card without a cast.
   */
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvTry;

  private ItemSketchSampleBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull
      ImageView ivOrigin, @NonNull ImageView ivResult, @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.ivOrigin = ivOrigin;
    this.ivResult = ivResult;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSketchSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSketchSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached. Whether to attach is
    // decided by the flag just below.
    View root = inflater.inflate(R.layout.item_sketch_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSketchSampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if ivResult is missing, ivOrigin is found, id becomes R.id.ivResult, the lookup
      // returns null, and the break leaves that id for the exception message.
      id = R.id.ivOrigin;
      ImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tvTry;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a CardView. Any other root type throws
      // ClassCastException here, after all children were already found.
      return new ItemSketchSampleBinding((androidx.cardview.widget.CardView) rootView, ivOrigin,
          ivResult, tvTry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
