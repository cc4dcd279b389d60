/*
 * Holds typed references to the five children of the fotor_feature_border_effect_operation_panel
 * layout under a LinearLayout root: a ThumbCenterVerticalSeekBar, its FrameLayout container, a
 * category LinearLayout, a RecyclerView and a loading area. The loading area is not kept as a raw
 * view. It is wrapped in its own FotorLoadingSmallComponentBinding, so callers reach its children
 * through that nested holder. inflate creates the layout and delegates to bind, which fills every
 * field or throws, naming the first id it could not find.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.FotorLoadingSmallComponentBinding;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class FotorFeatureBorderEffectOperationPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThumbCenterVerticalSeekBar fotorFxEffectBlendSlider;

  @NonNull
  public final LinearLayout fotorFxEffectCategoryContainer;

  /**
   * Built by passing the found loading-container view to that holder's own bind, not stored as the
   * view itself.
   */
  @NonNull
  public final FotorLoadingSmallComponentBinding fotorFxEffectCategoryLoadingContainer;

  @NonNull
  public final RecyclerView fotorFxEffectRecyclerView;

  @NonNull
  public final FrameLayout fotorFxEffectSliderContainer;

  private FotorFeatureBorderEffectOperationPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ThumbCenterVerticalSeekBar fotorFxEffectBlendSlider,
      @NonNull LinearLayout fotorFxEffectCategoryContainer,
      @NonNull FotorLoadingSmallComponentBinding fotorFxEffectCategoryLoadingContainer,
      @NonNull RecyclerView fotorFxEffectRecyclerView,
      @NonNull FrameLayout fotorFxEffectSliderContainer) {
    this.rootView = rootView;
    this.fotorFxEffectBlendSlider = fotorFxEffectBlendSlider;
    this.fotorFxEffectCategoryContainer = fotorFxEffectCategoryContainer;
    this.fotorFxEffectCategoryLoadingContainer = fotorFxEffectCategoryLoadingContainer;
    this.fotorFxEffectRecyclerView = fotorFxEffectRecyclerView;
    this.fotorFxEffectSliderContainer = fotorFxEffectSliderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureBorderEffectOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureBorderEffectOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent contributes only layout params. The manual addView
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_feature_border_effect_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureBorderEffectOperationPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fotor_fx_effect_blend_slider;
      ThumbCenterVerticalSeekBar fotorFxEffectBlendSlider = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectBlendSlider == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_category_container;
      LinearLayout fotorFxEffectCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectCategoryContainer == null) {
        break missingId;
      }

      // Lookup order decides the error. If both the slider and this loading view were absent, the
      // exception would name fotor_fx_effect_blend_slider, the first id checked.
      id = R.id.fotor_fx_effect_category_loading_container;
      View fotorFxEffectCategoryLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectCategoryLoadingContainer == null) {
        break missingId;
      }
      // This runs before the recycler view and slider container are looked up, so anything this
      // nested bind throws is raised before those two ids are checked.
      FotorLoadingSmallComponentBinding binding_fotorFxEffectCategoryLoadingContainer = FotorLoadingSmallComponentBinding.bind(fotorFxEffectCategoryLoadingContainer);

      id = R.id.fotor_fx_effect_recycler_view;
      RecyclerView fotorFxEffectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectRecyclerView == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_slider_container;
      FrameLayout fotorFxEffectSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectSliderContainer == null) {
        break missingId;
      }

      return new FotorFeatureBorderEffectOperationPanelBinding((LinearLayout) rootView,
          fotorFxEffectBlendSlider, fotorFxEffectCategoryContainer,
          binding_fotorFxEffectCategoryLoadingContainer, fotorFxEffectRecyclerView,
          fotorFxEffectSliderContainer);
    }
    // This is reached only through a break, with id left at the entry that failed. getResourceName
    // turns it into the full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
