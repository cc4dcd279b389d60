/*
 * Gives typed access to the three children of the ratio item layout, whose root must be a
 * RelativeLayout. Both inflate methods build the view tree from the layout resource and pass it to
 * bind. bind finds each child by id and builds the binding only when all three are present, and it
 * can also be called on a tree that is already inflated.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class RatioItemOriginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout originalContainer;

  @NonNull
  public final ImageView originalImage;

  @NonNull
  public final TextView originalText;

  private RatioItemOriginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout originalContainer, @NonNull ImageView originalImage,
      @NonNull TextView originalText) {
    this.rootView = rootView;
    this.originalContainer = originalContainer;
    this.originalImage = originalImage;
    this.originalText = originalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatioItemOriginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatioItemOriginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ratio_item_origin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatioItemOriginBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the child just tried,
    // so the exception names the first missing view and the rest are never looked up.
    missingId: {
      id = R.id.original_container;
      LinearLayout originalContainer = ViewBindings.findChildViewById(rootView, id);
      if (originalContainer == null) {
        break missingId;
      }

      id = R.id.original_image;
      ImageView originalImage = ViewBindings.findChildViewById(rootView, id);
      if (originalImage == null) {
        break missingId;
      }

      id = R.id.original_text;
      TextView originalText = ViewBindings.findChildViewById(rootView, id);
      if (originalText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout.
      return new RatioItemOriginBinding((RelativeLayout) rootView, originalContainer, originalImage,
          originalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
