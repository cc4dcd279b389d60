/*
 * Binds the item_hdr_photos layout to two final fields: a ConstraintLayout root with a cover image
 * and a selector image. inflate creates the view tree and calls bind. bind finds ivCover and then
 * ivSelector, throwing a NullPointerException naming the first missing ID, and otherwise wraps the
 * cast root.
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

@SuppressWarnings({"unused", "UnsafeReturn"})
public final class ItemHdrPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelector;

  private ItemHdrPhotosBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivSelector) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSelector = ivSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHdrPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdrPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; with attachToParent true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hdr_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdrPhotosBinding bind(@NonNull View rootView) {
    // Holds the ID under test, e.g. if ivCover is found but ivSelector is not, it holds
    // ivSelector's ID when the exception is built.
    int id;
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivSelector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another class throws ClassCastException instead
      // of the missing-view message.
      return new ItemHdrPhotosBinding((ConstraintLayout) rootView, ivCover, ivSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
