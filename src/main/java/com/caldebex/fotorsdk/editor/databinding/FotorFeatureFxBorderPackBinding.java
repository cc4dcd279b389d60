/*
 * Wraps one inflated border-pack item, whose root is a LinearLayout holding a cover image, a dot
 * view, a mask view, a pro mask frame and a checked text view, and exposes each of these as a
 * final field. Both inflate overloads build the view tree and pass it to bind. bind resolves every
 * child by id and then either constructs the binding or throws, naming the first id it could not
 * find. The fields and getRoot refer to the same views that stay in the inflated tree.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;

public final class FotorFeatureFxBorderPackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView fotorFxBorderItemCover;

  public final View fotorFxBorderItemDot;

  public final View fotorFxBorderItemMaskView;

  public final FrameLayout fotorFxBorderItemProMask;

  public final FotorCheckedTextView fotorFxBorderItemTextview;

  /**
   * Private, so every instance comes from bind, which has already confirmed that all five child
   * views are non-null.
   */
  private FotorFeatureFxBorderPackBinding(LinearLayout rootView, ImageView fotorFxBorderItemCover,
      View fotorFxBorderItemDot, View fotorFxBorderItemMaskView,
      FrameLayout fotorFxBorderItemProMask, FotorCheckedTextView fotorFxBorderItemTextview) {
    this.rootView = rootView;
    this.fotorFxBorderItemCover = fotorFxBorderItemCover;
    this.fotorFxBorderItemDot = fotorFxBorderItemDot;
    this.fotorFxBorderItemMaskView = fotorFxBorderItemMaskView;
    this.fotorFxBorderItemProMask = fotorFxBorderItemProMask;
    this.fotorFxBorderItemTextview = fotorFxBorderItemTextview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FotorFeatureFxBorderPackBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater gets no container to derive layout params from, and the root is
    // returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static FotorFeatureFxBorderPackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // while attachment stays under this method's control. When attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.fotor_feature_fx_border_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FotorFeatureFxBorderPackBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id just tried.
    // Lookups run in the order written, so the first absent view is the one reported. For example,
    // with the cover present and the dot absent, id is fotor_fx_border_item_dot at the break.
    missingId: {
      id = R.id.fotor_fx_border_item_cover;
      ImageView fotorFxBorderItemCover = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxBorderItemCover == null) {
        break missingId;
      }

      id = R.id.fotor_fx_border_item_dot;
      View fotorFxBorderItemDot = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxBorderItemDot == null) {
        break missingId;
      }

      id = R.id.fotor_fx_border_item_mask_view;
      View fotorFxBorderItemMaskView = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxBorderItemMaskView == null) {
        break missingId;
      }

      id = R.id.fotor_fx_border_item_pro_mask;
      FrameLayout fotorFxBorderItemProMask = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxBorderItemProMask == null) {
        break missingId;
      }

      id = R.id.fotor_fx_border_item_textview;
      FotorCheckedTextView fotorFxBorderItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxBorderItemTextview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FotorFeatureFxBorderPackBinding((LinearLayout) rootView, fotorFxBorderItemCover,
          fotorFxBorderItemDot, fotorFxBorderItemMaskView, fotorFxBorderItemProMask,
          fotorFxBorderItemTextview);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // exception message names the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
