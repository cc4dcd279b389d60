/*
 * Binds the item layout R.layout.item_lps_image, a ConstraintLayout root with a border view and a
 * RatioImageView. inflate loads the layout and passes it to bind. bind checks the two ids in order
 * and returns a binding only when both are found. Otherwise it throws, naming the first id that
 * was missing.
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

public final class ItemLpsImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so the element with id item_lps_border may be of any view type; no
   * type check applies beyond that.
   */
  @NonNull
  public final View itemLpsBorder;

  /**
   * Must be a RatioImageView from the SDK widget package, or a subclass; another type under this
   * id fails in bind with ClassCastException.
   */
  @NonNull
  public final RatioImageView itemLpsImage;

  private ItemLpsImageBinding(@NonNull ConstraintLayout rootView, @NonNull View itemLpsBorder,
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
  public static ItemLpsImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLpsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lps_image, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; attaching comes before bind, so a
      // failed bind leaves the root attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLpsImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first: if both views are absent, the exception names item_lps_border, because id
      // is set to it at the break.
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

      // Reached only when both lookups are non-null; the cast requires a ConstraintLayout root.
      return new ItemLpsImageBinding((ConstraintLayout) rootView, itemLpsBorder, itemLpsImage);
    }
    // Converts the failed id to its full resource name, so the message reads Missing required view
    // with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
