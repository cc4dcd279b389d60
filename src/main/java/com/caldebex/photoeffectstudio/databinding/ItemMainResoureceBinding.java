/*
 * Binds the item_main_resourece layout to typed fields: a ConstraintLayout root, a
 * RoundedImageView, an ImageView and three TextViews. inflate creates the tree, optionally
 * attaching it, and hands it to bind. bind checks five required children in order and returns a
 * binding only when every child was found.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMainResoureceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView image;

  /**
   * new_icon is bound as a TextView rather than an ImageView. If the layout element changes type,
   * this field type must change too, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView newIcon;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  private ItemMainResoureceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView image, @NonNull TextView newIcon, @NonNull ImageView proIcon,
      @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.image = image;
    this.newIcon = newIcon;
    this.proIcon = proIcon;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainResoureceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached, and the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainResoureceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.item_main_resourece, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainResoureceBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      // The lookup order image, new_icon, pro_icon, title, type decides which id the error names
      // when several are missing.
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.new_icon;
      TextView newIcon = ViewBindings.findChildViewById(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.pro_icon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout causes a ClassCastException here instead of the
      // missing-view error.
      return new ItemMainResoureceBinding((ConstraintLayout) rootView, image, newIcon, proIcon,
          title, type);
    }
    // The message carries the full package:type/entry name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
