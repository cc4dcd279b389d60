/*
 * Wraps the item_art_color layout. It inflates or accepts a FrameLayout root, finds four required
 * children by ID and holds them in public final fields for the caller. Both inflate overloads end
 * in bind, which does all the lookup and checking, so an instance exists only when every child was
 * found. Otherwise bind throws a NullPointerException naming the first missing ID.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemArtColorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, and typed as FrameLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconSelect;

  @NonNull
  public final RoundedImageView itemArtColor;

  @NonNull
  public final CardView itemArtFl;

  @NonNull
  public final View itemArtSelector;

  private ItemArtColorBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconSelect,
      @NonNull RoundedImageView itemArtColor, @NonNull CardView itemArtFl,
      @NonNull View itemArtSelector) {
    this.rootView = rootView;
    this.iconSelect = iconSelect;
    this.itemArtColor = itemArtColor;
    this.itemArtFl = itemArtFl;
    this.itemArtSelector = itemArtSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but always false, so parent only supplies the root's layout params
    // and nothing is attached here. Attaching is done by the next lines, which need a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_art_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtColorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // IDs are checked in field order. For example, if icon_select is found but item_art_color is
    // not, id still holds R.id.item_art_color at the break, and that resource name goes into the
    // message.
    missingId: {
      id = R.id.icon_select;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.item_art_color;
      RoundedImageView itemArtColor = ViewBindings.findChildViewById(rootView, id);
      if (itemArtColor == null) {
        break missingId;
      }

      id = R.id.item_art_fl;
      CardView itemArtFl = ViewBindings.findChildViewById(rootView, id);
      if (itemArtFl == null) {
        break missingId;
      }

      id = R.id.item_art_selector;
      View itemArtSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemArtSelector == null) {
        break missingId;
      }

      // Reached only when all four children were found. A root that is not a FrameLayout fails
      // here with ClassCastException.
      return new ItemArtColorBinding((FrameLayout) rootView, iconSelect, itemArtColor, itemArtFl,
          itemArtSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
