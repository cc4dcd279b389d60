/*
 * Binds the views of a horizontal image item layout: a ConstraintLayout root holding a border View
 * and a RatioImageView. Both inflate overloads build the tree, optionally add it to a parent, and
 * hand the root to bind. bind looks each child up by id and either returns the binding or throws
 * NullPointerException naming the first id it could not find.
 */
package com.caldebex.fotorlongpicturesplicing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorlongpicturesplicing.R;
import com.caldebex.fotorsdk.widget.RatioImageView;

public final class ItemLpsImageHorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemLpsBorder;

  @NonNull
  public final RatioImageView itemLpsImage;

  private ItemLpsImageHorBinding(@NonNull ConstraintLayout rootView, @NonNull View itemLpsBorder,
      @NonNull RatioImageView itemLpsImage) {
    this.rootView = rootView;
    this.itemLpsBorder = itemLpsBorder;
    this.itemLpsImage = itemLpsImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLpsImageHorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLpsImageHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root as the inflated item
    // rather than the parent, so bind searches the item itself.
    View root = inflater.inflate(R.layout.item_lps_image_hor, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLpsImageHorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed, and the
    // message below can name it.
    missingId: {
      id = R.id.item_lps_border;
      View itemLpsBorder = ViewBindings.findChildViewById(rootView, id);
      if (itemLpsBorder == null) {
        break missingId;
      }

      id = R.id.item_lps_image;
      RatioImageView itemLpsImage = ViewBindings.findChildViewById(rootView, id);
      if (itemLpsImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemLpsImageHorBinding((ConstraintLayout) rootView, itemLpsBorder, itemLpsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
