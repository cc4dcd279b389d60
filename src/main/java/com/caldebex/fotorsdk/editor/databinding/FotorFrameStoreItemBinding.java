/*
 * Binds a list-item layout with a LinearLayout root, an image view and a checked text view.
 * inflate creates the item view and passes it to bind. bind requires both children, reports the
 * first missing one by resource name, and casts the root.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;

public final class FotorFrameStoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required: bind throws if the layout has no view with this id below the root.
   */
  @NonNull
  public final ImageView dotNewResouce;

  @NonNull
  public final FotorCheckedTextView fotorFxBorderItemTextview;

  private FotorFrameStoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dotNewResouce,
      @NonNull FotorCheckedTextView fotorFxBorderItemTextview) {
    this.rootView = rootView;
    this.dotNewResouce = dotNewResouce;
    this.fotorFxBorderItemTextview = fotorFxBorderItemTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFrameStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFrameStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params even though the view is
    // not attached here. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fotor_frame_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFrameStoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, so when both views are missing the message names the image view's
    // id, because it is checked first.
    missingId: {
      id = R.id.dot_new_resouce;
      ImageView dotNewResouce = ViewBindings.findChildViewById(rootView, id);
      if (dotNewResouce == null) {
        break missingId;
      }

      id = R.id.fotor_fx_border_item_textview;
      FotorCheckedTextView fotorFxBorderItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxBorderItemTextview == null) {
        break missingId;
      }

      return new FotorFrameStoreItemBinding((LinearLayout) rootView, dotNewResouce,
          fotorFxBorderItemTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
