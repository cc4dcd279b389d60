/*
 * Binds the fotor_feature_crop_ratio_item layout, whose root is itself the CommonRatioView. No
 * child lookup is needed, so bind only checks for null and casts the given view.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.CommonRatioView;

public final class FotorFeatureCropRatioItemBinding implements ViewBinding {
  @NonNull
  private final CommonRatioView rootView;

  /**
   * This is the same object as rootView, since both fields are set from one cast of the view
   * passed to bind.
   */
  @NonNull
  public final CommonRatioView fotorCropRatioButton;

  private FotorFeatureCropRatioItemBinding(@NonNull CommonRatioView rootView,
      @NonNull CommonRatioView fotorCropRatioButton) {
    this.rootView = rootView;
    this.fotorCropRatioButton = fotorCropRatioButton;
  }

  @Override
  @NonNull
  public CommonRatioView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureCropRatioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureCropRatioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_feature_crop_ratio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureCropRatioItemBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, a null argument gets an explicit NullPointerException with
    // the message rootView. A non-null view of another type fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CommonRatioView fotorCropRatioButton = (CommonRatioView) rootView;

    return new FotorFeatureCropRatioItemBinding((CommonRatioView) rootView, fotorCropRatioButton);
  }
}
