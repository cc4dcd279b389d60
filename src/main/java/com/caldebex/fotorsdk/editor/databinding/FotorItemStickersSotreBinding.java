/*
 * Binds a sticker store tab item: a LinearLayout root holding a dot image and a category label.
 * Creation always ends in bind, which finds the dot first and the label second. It returns a
 * binding only when both exist, and otherwise throws with the name of the first missing ID.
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

public final class FotorItemStickersSotreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dotView;

  @NonNull
  public final FotorCheckedTextView stickerCategoryName;

  private FotorItemStickersSotreBinding(@NonNull LinearLayout rootView, @NonNull ImageView dotView,
      @NonNull FotorCheckedTextView stickerCategoryName) {
    this.rootView = rootView;
    this.dotView = dotView;
    this.stickerCategoryName = stickerCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorItemStickersSotreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorItemStickersSotreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the LinearLayout root; the addView below attaches it
    // when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_item_stickers_sotre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorItemStickersSotreBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    // If dot_view is absent, the block exits before the label is looked up, so the message names
    // dot_view.
    missingId: {
      id = R.id.dot_view;
      ImageView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.sticker_category_name;
      FotorCheckedTextView stickerCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (stickerCategoryName == null) {
        break missingId;
      }

      // Reached only with both views found; the cast requires the root to be a LinearLayout.
      return new FotorItemStickersSotreBinding((LinearLayout) rootView, dotView,
          stickerCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
