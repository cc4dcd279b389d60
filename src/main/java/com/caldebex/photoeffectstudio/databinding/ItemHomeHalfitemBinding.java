/*
 * Binds the item_home_halfitem layout: a ConstraintLayout root holding an ImageView image, an
 * ImageView newresouce and a TextView text. inflate creates the view tree and delegates to bind.
 * bind checks each child in turn and returns a binding only when all three exist; otherwise it
 * throws a NullPointerException carrying the first missing id's resource name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemHomeHalfitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView newresouce;

  @NonNull
  public final TextView text;

  private ItemHomeHalfitemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView newresouce, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.newresouce = newresouce;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHalfitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to turn them into layout
    // params and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHalfitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_halfitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHalfitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null. For example, if image resolves but newresouce does not, id
    // holds R.id.newresouce when control reaches the exception, and text is never searched.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.newresouce;
      ImageView newresouce = ViewBindings.findChildViewById(rootView, id);
      if (newresouce == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // bind needs a ConstraintLayout root; any other root type makes this cast throw
      // ClassCastException.
      return new ItemHomeHalfitemBinding((ConstraintLayout) rootView, image, newresouce, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
