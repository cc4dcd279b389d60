/*
 * Binds the item layout R.layout.item_lines_splicing_image, which must be a FrameLayout holding a
 * LinesImageView with id imageView. inflate loads the layout and passes it to bind. bind builds
 * the binding after that one lookup, or throws naming the id when the view is not found.
 */
package com.caldebex.fotorlongpicturesplicing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorlongpicturesplicing.R;
import com.caldebex.fotorlongpicturesplicing.activity.LinesImageView;

public final class ItemLinesSplicingImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child exposed; its type comes from the project's activity package, so the element
   * with id imageView must be a LinesImageView or subclass.
   */
  @NonNull
  public final LinesImageView imageView;

  private ItemLinesSplicingImageBinding(@NonNull FrameLayout rootView,
      @NonNull LinesImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinesSplicingImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as LayoutParams during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinesSplicingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build params matching the
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.item_lines_splicing_image, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null; the view is
      // added before bind checks for the child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinesSplicingImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup is null, id still holds R.id.imageView after the break, which is the name
      // reported.
      id = R.id.imageView;
      LinesImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a FrameLayout.
      return new ItemLinesSplicingImageBinding((FrameLayout) rootView, imageView);
    }
    // getResourceName yields the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
