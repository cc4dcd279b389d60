/*
 * Binds an item_remix_publish_create layout whose root is a ConstraintLayout, exposing one image
 * view and one text view. The inflate overloads inflate the layout and hand it to bind. bind
 * checks both ids in order and throws naming the first absent one, so each instance holds non-null
 * views.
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

public final class ItemRemixPublishCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAIText2Text;

  @NonNull
  public final TextView tvTextImage;

  private ItemRemixPublishCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAIText2Text, @NonNull TextView tvTextImage) {
    this.rootView = rootView;
    this.ivAIText2Text = ivAIText2Text;
    this.tvTextImage = tvTextImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemixPublishCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemixPublishCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the returned root is the inflated view itself rather than
    // the parent. Passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_remix_publish_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemixPublishCreateBinding bind(@NonNull View rootView) {
    // Updated before each lookup. On a break it still holds the failing id, which becomes a
    // resource name in the error message.
    int id;
    missingId: {
      id = R.id.ivAIText2Text;
      ImageView ivAIText2Text = ViewBindings.findChildViewById(rootView, id);
      if (ivAIText2Text == null) {
        break missingId;
      }

      id = R.id.tvTextImage;
      TextView tvTextImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextImage == null) {
        break missingId;
      }

      return new ItemRemixPublishCreateBinding((ConstraintLayout) rootView, ivAIText2Text,
          tvTextImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
