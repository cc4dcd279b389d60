/*
 * Binds one row of fotor_feature_fx_border_listview_item: a LinearLayout root holding a mask View,
 * a FrameLayout pro mask, a FotorCheckedTextView, a FotorRoundCornerImageView and a
 * FotorProgressBar. bind resolves all five ids in a fixed order and throws at the first missing
 * one, so a returned binding has every field set. When a parent is given with attachToParent
 * false, inflate resolves layout params against that parent without adding the row to it.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.app.FotorProgressBar;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;
import com.caldebex.fotorsdk.widget.FotorRoundCornerImageView;

public final class FotorFeatureFxBorderListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed only as View, so callers get no subclass methods from it without a cast.
   */
  @NonNull
  public final View fotorFxBorderItemMaskView;

  @NonNull
  public final FrameLayout fotorFxBorderItemProMask;

  @NonNull
  public final FotorCheckedTextView fotorFxBorderItemTextview;

  @NonNull
  public final FotorRoundCornerImageView fotorFxEffectEffectsListviewItemImageview;

  @NonNull
  public final FotorProgressBar fotorFxEffectEffectsListviewItemProgressbar;

  private FotorFeatureFxBorderListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull View fotorFxBorderItemMaskView,
      @NonNull FrameLayout fotorFxBorderItemProMask,
      @NonNull FotorCheckedTextView fotorFxBorderItemTextview,
      @NonNull FotorRoundCornerImageView fotorFxEffectEffectsListviewItemImageview,
      @NonNull FotorProgressBar fotorFxEffectEffectsListviewItemProgressbar) {
    this.rootView = rootView;
    this.fotorFxBorderItemMaskView = fotorFxBorderItemMaskView;
    this.fotorFxBorderItemProMask = fotorFxBorderItemProMask;
    this.fotorFxBorderItemTextview = fotorFxBorderItemTextview;
    this.fotorFxEffectEffectsListviewItemImageview = fotorFxEffectEffectsListviewItemImageview;
    this.fotorFxEffectEffectsListviewItemProgressbar = fotorFxEffectEffectsListviewItemProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFxBorderListviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout_width and layout_height on the root are not applied, since
    // LayoutInflater needs a parent to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFxBorderListviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_feature_fx_border_listview_item, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFxBorderListviewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The checks run in this order: mask view, pro mask, text view, image view, progress bar. id
      // always holds the one being checked, so the first missing one is what the exception names.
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

      id = R.id.fotor_fx_effect_effects_listview_item_imageview;
      // findChildViewById is generic, so the cast happens at this assignment. A view with this id
      // but another class fails with ClassCastException instead of the missing-view error.
      FotorRoundCornerImageView fotorFxEffectEffectsListviewItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectEffectsListviewItemImageview == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_effects_listview_item_progressbar;
      FotorProgressBar fotorFxEffectEffectsListviewItemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectEffectsListviewItemProgressbar == null) {
        break missingId;
      }

      return new FotorFeatureFxBorderListviewItemBinding((LinearLayout) rootView,
          fotorFxBorderItemMaskView, fotorFxBorderItemProMask, fotorFxBorderItemTextview,
          fotorFxEffectEffectsListviewItemImageview, fotorFxEffectEffectsListviewItemProgressbar);
    }
    // Every failed lookup ends here. For example, a row missing
    // fotor_fx_effect_effects_listview_item_progressbar passes the first four checks and reports
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
