/*
 * Binds the fotor_feature_crop_operation_tools layout, a FrameLayout root holding one required
 * FotorImageButton with id fotor_crop_reset. The holder is reached either by inflating the layout
 * or by calling bind on an existing root.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorImageButton;

public final class FotorFeatureCropOperationToolsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorImageButton fotorCropReset;

  private FotorFeatureCropOperationToolsBinding(@NonNull FrameLayout rootView,
      @NonNull FotorImageButton fotorCropReset) {
    this.rootView = rootView;
    this.fotorCropReset = fotorCropReset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureCropOperationToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureCropOperationToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. When attachToParent is true, the view
    // is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fotor_feature_crop_operation_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureCropOperationToolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fotor_crop_reset;
      // A missing button leaves id at fotor_crop_reset, so the exception below reports that
      // entry's full resource name.
      FotorImageButton fotorCropReset = ViewBindings.findChildViewById(rootView, id);
      if (fotorCropReset == null) {
        break missingId;
      }

      // This assumes a FrameLayout root; any other type throws ClassCastException before the
      // holder is built.
      return new FotorFeatureCropOperationToolsBinding((FrameLayout) rootView, fotorCropReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
