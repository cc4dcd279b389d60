/*
 * Holds typed references to the four child views of the fotor_feature_beauty_shape_footer layout:
 * two GradientSeekBar controls and two FotorTextView labels under a LinearLayout root. Callers
 * either inflate the layout, which then calls bind on the new root, or call bind on a view they
 * already have. bind looks up each child in a fixed order and builds the holder only when all four
 * are present. Otherwise it throws, naming the first missing id.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.GradientSeekBar;

public final class FotorFeatureBeautyShapeFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradientSeekBar fotorFeatureShapeSeekbarSize;

  @NonNull
  public final GradientSeekBar fotorFeatureShapeSeekbarStrength;

  @NonNull
  public final FotorTextView fotorFeatureShapeTvSize;

  @NonNull
  public final FotorTextView fotorFeatureShapeTvStrength;

  private FotorFeatureBeautyShapeFooterBinding(@NonNull LinearLayout rootView,
      @NonNull GradientSeekBar fotorFeatureShapeSeekbarSize,
      @NonNull GradientSeekBar fotorFeatureShapeSeekbarStrength,
      @NonNull FotorTextView fotorFeatureShapeTvSize,
      @NonNull FotorTextView fotorFeatureShapeTvStrength) {
    this.rootView = rootView;
    this.fotorFeatureShapeSeekbarSize = fotorFeatureShapeSeekbarSize;
    this.fotorFeatureShapeSeekbarStrength = fotorFeatureShapeSeekbarStrength;
    this.fotorFeatureShapeTvSize = fotorFeatureShapeTvSize;
    this.fotorFeatureShapeTvStrength = fotorFeatureShapeTvStrength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureBeautyShapeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureBeautyShapeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params and the
    // returned view is the layout's own root rather than parent. Attaching is done by hand below,
    // and it needs a non-null parent whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fotor_feature_beauty_shape_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureBeautyShapeFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fotor_feature_shape_seekbar_size;
      GradientSeekBar fotorFeatureShapeSeekbarSize = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureShapeSeekbarSize == null) {
        break missingId;
      }

      // This is reached only after the size seek bar was found. If this lookup fails, id still
      // holds fotor_feature_shape_seekbar_strength, so the exception names that entry rather than
      // the size bar.
      id = R.id.fotor_feature_shape_seekbar_strength;
      GradientSeekBar fotorFeatureShapeSeekbarStrength = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureShapeSeekbarStrength == null) {
        break missingId;
      }

      id = R.id.fotor_feature_shape_tv_size;
      FotorTextView fotorFeatureShapeTvSize = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureShapeTvSize == null) {
        break missingId;
      }

      id = R.id.fotor_feature_shape_tv_strength;
      FotorTextView fotorFeatureShapeTvStrength = ViewBindings.findChildViewById(rootView, id);
      if (fotorFeatureShapeTvStrength == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new FotorFeatureBeautyShapeFooterBinding((LinearLayout) rootView,
          fotorFeatureShapeSeekbarSize, fotorFeatureShapeSeekbarStrength, fotorFeatureShapeTvSize,
          fotorFeatureShapeTvStrength);
    }
    // getResourceName turns the failing id into its full package:id/entry name, so a missing label
    // yields a message ending in id/fotor_feature_shape_tv_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
