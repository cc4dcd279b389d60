/*
 * Binds the mosaic float layout: a FrameLayout root containing a FotorMosaicBrushSizeDisplayer
 * that bind locates by id. inflate builds the tree without attaching it, optionally adds it to
 * parent, then binds it; getRoot gives back the FrameLayout.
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
import com.caldebex.fotorsdk.editor.widget.FotorMosaicBrushSizeDisplayer;

public final class FotorFeatureMosaicFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorMosaicBrushSizeDisplayer fotorMosaicBrushSizeDisplayer;

  private FotorFeatureMosaicFloatLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FotorMosaicBrushSizeDisplayer fotorMosaicBrushSizeDisplayer) {
    this.rootView = rootView;
    this.fotorMosaicBrushSizeDisplayer = fotorMosaicBrushSizeDisplayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureMosaicFloatLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureMosaicFloatLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout params apply while still
    // returning this layout's own root.
    View root = inflater.inflate(R.layout.fotor_feature_mosaic_float_layout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureMosaicFloatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to
    // R.id.fotor_mosaic_brush_size_displayer.
    missingId: {
      id = R.id.fotor_mosaic_brush_size_displayer;
      FotorMosaicBrushSizeDisplayer fotorMosaicBrushSizeDisplayer = ViewBindings.findChildViewById(rootView, id);
      if (fotorMosaicBrushSizeDisplayer == null) {
        break missingId;
      }

      return new FotorFeatureMosaicFloatLayoutBinding((FrameLayout) rootView,
          fotorMosaicBrushSizeDisplayer);
    }
    // Builds the error text from the resource name of the id left in id, giving "Missing required
    // view with ID: " followed by the displayer's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
