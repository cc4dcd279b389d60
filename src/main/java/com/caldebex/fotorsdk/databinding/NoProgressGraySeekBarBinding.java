/*
 * Inflates a gray seek bar layout whose FrameLayout root holds a View and a
 * ThumbCenterVerticalSeekBar, and binds both. bind looks them up in order, colorFilterView first,
 * and throws a NullPointerException with the resource name of the first one missing.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class NoProgressGraySeekBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View colorFilterView;

  @NonNull
  public final ThumbCenterVerticalSeekBar fotorAdjustSliderG;

  private NoProgressGraySeekBarBinding(@NonNull FrameLayout rootView,
      @NonNull View colorFilterView, @NonNull ThumbCenterVerticalSeekBar fotorAdjustSliderG) {
    this.rootView = rootView;
    this.colorFilterView = colorFilterView;
    this.fotorAdjustSliderG = fotorAdjustSliderG;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoProgressGraySeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoProgressGraySeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; adding the root to it happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.no_progress_gray_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoProgressGraySeekBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.colorFilterView;
      View colorFilterView = ViewBindings.findChildViewById(rootView, id);
      if (colorFilterView == null) {
        break missingId;
      }

      id = R.id.fotor_adjust_slider_g;
      // Assigning to the widget type inserts a cast, so a view with this id of another type fails
      // with ClassCastException rather than the missing-view error.
      ThumbCenterVerticalSeekBar fotorAdjustSliderG = ViewBindings.findChildViewById(rootView, id);
      if (fotorAdjustSliderG == null) {
        break missingId;
      }

      return new NoProgressGraySeekBarBinding((FrameLayout) rootView, colorFilterView,
          fotorAdjustSliderG);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
