/*
 * Wraps the item_art_filter layout, binding four required children of its FrameLayout root: a
 * rounded cover image, a select icon, a selector View and a FrameLayout held as resPro. The
 * inflate overloads route through bind, which finds the children by ID in that order. It returns a
 * binding only when all are present and otherwise throws a NullPointerException naming the missing
 * ID.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemArtFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView iconSelect;

  /**
   * Held as a plain View, so callers that need a subtype must cast.
   */
  @NonNull
  public final View itemArtSelector;

  @NonNull
  public final FrameLayout resPro;

  private ItemArtFilterBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView cover,
      @NonNull ImageView iconSelect, @NonNull View itemArtSelector, @NonNull FrameLayout resPro) {
    this.rootView = rootView;
    this.cover = cover;
    this.iconSelect = iconSelect;
    this.itemArtSelector = itemArtSelector;
    this.resPro = resPro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent only lends layout params. The addView
    // call below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_art_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // For example, a root that has cover and icon_select but no item_art_selector breaks at the
    // third check. res_pro is then never looked up, and the message names item_art_selector.
    missingId: {
      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.icon_select;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.item_art_selector;
      View itemArtSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemArtSelector == null) {
        break missingId;
      }

      id = R.id.res_pro;
      FrameLayout resPro = ViewBindings.findChildViewById(rootView, id);
      if (resPro == null) {
        break missingId;
      }

      return new ItemArtFilterBinding((FrameLayout) rootView, cover, iconSelect, itemArtSelector,
          resPro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
