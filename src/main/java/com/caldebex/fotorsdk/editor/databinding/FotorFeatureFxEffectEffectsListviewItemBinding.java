/*
 * Binds one row of the effects list: a LinearLayout root holding an image, a progress bar, a
 * label, an item container frame, a blend mask frame and a blend value text. inflate builds the
 * row from its layout, optionally adds it to a parent, and passes it to bind. bind resolves the
 * six children in a fixed order and builds an immutable binding. If any child is missing, bind
 * throws a NullPointerException that names the first missing one. Callers then read the views
 * straight from the public fields instead of searching the tree again.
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

import com.caldebex.fotorsdk.app.FotorProgressBar;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorFeatureFxEffectEffectsListviewItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView fotorFxEffectEffectsListviewItemImageview;

  public final FotorProgressBar fotorFxEffectEffectsListviewItemProgressbar;

  public final FotorTextView fotorFxEffectEffectsListviewItemTextview;

  public final FrameLayout fotorFxEffectItemContainer;

  public final FrameLayout fotorFxEffectListItemBlendMask;

  public final FotorTextView fotorFxEffectListItemBlendValue;

  /**
   * Private, so construction always goes through bind's null checks, and all six fields are set
   * before the object escapes.
   */
  private FotorFeatureFxEffectEffectsListviewItemBinding(LinearLayout rootView,
      ImageView fotorFxEffectEffectsListviewItemImageview,
      FotorProgressBar fotorFxEffectEffectsListviewItemProgressbar,
      FotorTextView fotorFxEffectEffectsListviewItemTextview,
      FrameLayout fotorFxEffectItemContainer, FrameLayout fotorFxEffectListItemBlendMask,
      FotorTextView fotorFxEffectListItemBlendValue) {
    this.rootView = rootView;
    this.fotorFxEffectEffectsListviewItemImageview = fotorFxEffectEffectsListviewItemImageview;
    this.fotorFxEffectEffectsListviewItemProgressbar = fotorFxEffectEffectsListviewItemProgressbar;
    this.fotorFxEffectEffectsListviewItemTextview = fotorFxEffectEffectsListviewItemTextview;
    this.fotorFxEffectItemContainer = fotorFxEffectItemContainer;
    this.fotorFxEffectListItemBlendMask = fotorFxEffectListItemBlendMask;
    this.fotorFxEffectListItemBlendValue = fotorFxEffectListItemBlendValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FotorFeatureFxEffectEffectsListviewItemBinding inflate(
      LayoutInflater inflater) {
    // The one-argument overload returns an unattached row, which suits adapters that attach rows
    // themselves.
    return inflate(inflater, null, false);
  }

  public static FotorFeatureFxEffectEffectsListviewItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is split from inflation so the row receives parent's layout params whether or not
    // it is added. Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_effects_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FotorFeatureFxEffectEffectsListviewItemBinding bind(View rootView) {
    int id;
    // Each of the six lookups stores its id in id before searching, so a break leaves id on the
    // view that was missing. For example, if the image, progress bar and label are found but the
    // item container is not, the break happens at the fourth step, id equals
    // fotor_fx_effect_item_container, and the two blend views are never looked up.
    missingId: {
      id = R.id.fotor_fx_effect_effects_listview_item_imageview;
      ImageView fotorFxEffectEffectsListviewItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectEffectsListviewItemImageview == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_effects_listview_item_progressbar;
      FotorProgressBar fotorFxEffectEffectsListviewItemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectEffectsListviewItemProgressbar == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_effects_listview_item_textview;
      FotorTextView fotorFxEffectEffectsListviewItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectEffectsListviewItemTextview == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_item_container;
      FrameLayout fotorFxEffectItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectItemContainer == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_list_item_blend_mask;
      FrameLayout fotorFxEffectListItemBlendMask = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectListItemBlendMask == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_list_item_blend_value;
      FotorTextView fotorFxEffectListItemBlendValue = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectListItemBlendValue == null) {
        break missingId;
      }

      // The cast to LinearLayout fixes the expected root type of this layout; a different root
      // type throws ClassCastException.
      return new FotorFeatureFxEffectEffectsListviewItemBinding((LinearLayout) rootView,
          fotorFxEffectEffectsListviewItemImageview, fotorFxEffectEffectsListviewItemProgressbar,
          fotorFxEffectEffectsListviewItemTextview, fotorFxEffectItemContainer,
          fotorFxEffectListItemBlendMask, fotorFxEffectListItemBlendValue);
    }
    // Reached only through a break, so id always names a view that findChildViewById returned as
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
