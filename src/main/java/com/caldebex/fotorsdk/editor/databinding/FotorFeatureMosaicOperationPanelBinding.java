/*
 * Binds the mosaic operation panel: a FrameLayout root with a pack RecyclerView, two
 * ThumbCenterVerticalSeekBar controls for paint size and strength, five strength views inside a
 * LinearLayout container, a FeatureStoreView, two FotorTextView labels and an included small
 * loading layout. inflate creates the tree and calls bind, which looks up all thirteen ids in
 * order and stores the results in public final fields. The included layout is exposed as its own
 * LayoutToolLoadingSmallBinding rather than as a raw view. Lookup stops at the first missing id,
 * which is reported in a NullPointerException.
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

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.FeatureStoreView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class FotorFeatureMosaicOperationPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding for the included loading layout, created by bind from the view found under
   * R.id.fotor_mosaic_footer_loading.
   */
  @NonNull
  public final LayoutToolLoadingSmallBinding fotorMosaicFooterLoading;

  @NonNull
  public final RecyclerView mosaicPackList;

  @NonNull
  public final ThumbCenterVerticalSeekBar mosaicPaintSizeSeekbar;

  /**
   * The five strength views are separate fields, one for each id from mosaic_strength_0 to
   * mosaic_strength_4, and are typed only as View.
   */
  @NonNull
  public final View mosaicStrength0;

  @NonNull
  public final View mosaicStrength1;

  @NonNull
  public final View mosaicStrength2;

  @NonNull
  public final View mosaicStrength3;

  @NonNull
  public final View mosaicStrength4;

  @NonNull
  public final LinearLayout mosaicStrengthContainer;

  @NonNull
  public final ThumbCenterVerticalSeekBar mosaicStrengthSeekbar;

  @NonNull
  public final FeatureStoreView storeView;

  @NonNull
  public final FotorTextView tvMosaicSize;

  @NonNull
  public final FotorTextView tvMosaicStrength;

  /**
   * Private so that instances come only from bind, which passes a non-null value for every field.
   */
  private FotorFeatureMosaicOperationPanelBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutToolLoadingSmallBinding fotorMosaicFooterLoading,
      @NonNull RecyclerView mosaicPackList,
      @NonNull ThumbCenterVerticalSeekBar mosaicPaintSizeSeekbar, @NonNull View mosaicStrength0,
      @NonNull View mosaicStrength1, @NonNull View mosaicStrength2, @NonNull View mosaicStrength3,
      @NonNull View mosaicStrength4, @NonNull LinearLayout mosaicStrengthContainer,
      @NonNull ThumbCenterVerticalSeekBar mosaicStrengthSeekbar, @NonNull FeatureStoreView storeView,
      @NonNull FotorTextView tvMosaicSize, @NonNull FotorTextView tvMosaicStrength) {
    this.rootView = rootView;
    this.fotorMosaicFooterLoading = fotorMosaicFooterLoading;
    this.mosaicPackList = mosaicPackList;
    this.mosaicPaintSizeSeekbar = mosaicPaintSizeSeekbar;
    this.mosaicStrength0 = mosaicStrength0;
    this.mosaicStrength1 = mosaicStrength1;
    this.mosaicStrength2 = mosaicStrength2;
    this.mosaicStrength3 = mosaicStrength3;
    this.mosaicStrength4 = mosaicStrength4;
    this.mosaicStrengthContainer = mosaicStrengthContainer;
    this.mosaicStrengthSeekbar = mosaicStrengthSeekbar;
    this.storeView = storeView;
    this.tvMosaicSize = tvMosaicSize;
    this.tvMosaicStrength = tvMosaicStrength;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureMosaicOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureMosaicOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the panel's own FrameLayout root; parent
    // only supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.fotor_feature_mosaic_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureMosaicOperationPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and then breaks out on null, so the error path knows which
    // view was missing; ids after the first failure are never searched.
    missingId: {
      id = R.id.fotor_mosaic_footer_loading;
      View fotorMosaicFooterLoading = ViewBindings.findChildViewById(rootView, id);
      if (fotorMosaicFooterLoading == null) {
        break missingId;
      }
      // The found include root is wrapped at once by LayoutToolLoadingSmallBinding.bind, so any
      // exception from that call surfaces before any later id is looked up.
      LayoutToolLoadingSmallBinding binding_fotorMosaicFooterLoading = LayoutToolLoadingSmallBinding.bind(fotorMosaicFooterLoading);

      id = R.id.mosaic_pack_list;
      RecyclerView mosaicPackList = ViewBindings.findChildViewById(rootView, id);
      if (mosaicPackList == null) {
        break missingId;
      }

      id = R.id.mosaic_paint_size_seekbar;
      ThumbCenterVerticalSeekBar mosaicPaintSizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mosaicPaintSizeSeekbar == null) {
        break missingId;
      }

      // Example: if mosaic_strength_0 through mosaic_strength_2 exist but mosaic_strength_3 does
      // not, id is R.id.mosaic_strength_3 when the break happens, and the message names that id
      // while mosaic_strength_4 and later ids are never searched.
      id = R.id.mosaic_strength_0;
      View mosaicStrength0 = ViewBindings.findChildViewById(rootView, id);
      if (mosaicStrength0 == null) {
        break missingId;
      }

      id = R.id.mosaic_strength_1;
      View mosaicStrength1 = ViewBindings.findChildViewById(rootView, id);
      if (mosaicStrength1 == null) {
        break missingId;
      }

      id = R.id.mosaic_strength_2;
      View mosaicStrength2 = ViewBindings.findChildViewById(rootView, id);
      if (mosaicStrength2 == null) {
        break missingId;
      }

      id = R.id.mosaic_strength_3;
      View mosaicStrength3 = ViewBindings.findChildViewById(rootView, id);
      if (mosaicStrength3 == null) {
        break missingId;
      }

      id = R.id.mosaic_strength_4;
      View mosaicStrength4 = ViewBindings.findChildViewById(rootView, id);
      if (mosaicStrength4 == null) {
        break missingId;
      }

      id = R.id.mosaic_strength_container;
      LinearLayout mosaicStrengthContainer = ViewBindings.findChildViewById(rootView, id);
      if (mosaicStrengthContainer == null) {
        break missingId;
      }

      id = R.id.mosaic_strength_seekbar;
      ThumbCenterVerticalSeekBar mosaicStrengthSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mosaicStrengthSeekbar == null) {
        break missingId;
      }

      id = R.id.store_view;
      FeatureStoreView storeView = ViewBindings.findChildViewById(rootView, id);
      if (storeView == null) {
        break missingId;
      }

      id = R.id.tv_mosaic_size;
      FotorTextView tvMosaicSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMosaicSize == null) {
        break missingId;
      }

      id = R.id.tv_mosaic_strength;
      FotorTextView tvMosaicStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvMosaicStrength == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups succeed; the argument order must match the private
      // constructor's parameter list.
      return new FotorFeatureMosaicOperationPanelBinding((FrameLayout) rootView,
          binding_fotorMosaicFooterLoading, mosaicPackList, mosaicPaintSizeSeekbar, mosaicStrength0,
          mosaicStrength1, mosaicStrength2, mosaicStrength3, mosaicStrength4,
          mosaicStrengthContainer, mosaicStrengthSeekbar, storeView, tvMosaicSize, tvMosaicStrength);
    }
    // getResourceName converts the stored numeric id into its package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
