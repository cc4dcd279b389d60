/*
 * Binds the item_home_entrance layout, a LinearLayout root with an ImageView
 * item_main_entrance_icon and a FotorTextView item_main_entrance_title. The inflate overloads
 * build the tree, optionally add it to a parent, and pass it to bind. bind finds both children and
 * returns the binding, or throws a NullPointerException naming the first child it could not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ItemHomeEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemMainEntranceIcon;

  @NonNull
  public final FotorTextView itemMainEntranceTitle;

  private ItemHomeEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemMainEntranceIcon, @NonNull FotorTextView itemMainEntranceTitle) {
    this.rootView = rootView;
    this.itemMainEntranceIcon = itemMainEntranceIcon;
    this.itemMainEntranceTitle = itemMainEntranceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params because attaching is passed as false. The
    // attach, if requested, happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeEntranceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search, so it always points at the lookup that just ran. If the icon
      // is present but the title is absent, the break leaves id at R.id.item_main_entrance_title.
      id = R.id.item_main_entrance_icon;
      ImageView itemMainEntranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemMainEntranceIcon == null) {
        break missingId;
      }

      id = R.id.item_main_entrance_title;
      FotorTextView itemMainEntranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMainEntranceTitle == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the view given to bind is not a LinearLayout.
      return new ItemHomeEntranceBinding((LinearLayout) rootView, itemMainEntranceIcon,
          itemMainEntranceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
