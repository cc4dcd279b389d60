/*
 * Binds the fotor_value_display_vetical_seek_bar_layout resource, which has a LinearLayout root
 * holding a GradientSeekBar and a text view. Callers go through inflate or bind, and bind resolves
 * both children in order before it builds the instance. A missing child ends in a
 * NullPointerException that names its resource id.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.GradientSeekBar;

public final class FotorValueDisplayVeticalSeekBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradientSeekBar valueDisplaySlide;

  @NonNull
  public final FotorTextView valueDisplayTv;

  /**
   * Private so that instances come only from bind, which guarantees that both view arguments
   * exist.
   */
  private FotorValueDisplayVeticalSeekBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GradientSeekBar valueDisplaySlide, @NonNull FotorTextView valueDisplayTv) {
    this.rootView = rootView;
    this.valueDisplaySlide = valueDisplaySlide;
    this.valueDisplayTv = valueDisplayTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorValueDisplayVeticalSeekBarLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorValueDisplayVeticalSeekBarLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still lets the inflater apply the parent's layout
    // params to the root. Attaching is then left to the explicit addView below.
    View root = inflater.inflate(R.layout.fotor_value_display_vetical_seek_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorValueDisplayVeticalSeekBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The slider is looked up first, so a layout lacking both ids reports value_display_slide
      // and not value_display_tv.
      id = R.id.value_display_slide;
      GradientSeekBar valueDisplaySlide = ViewBindings.findChildViewById(rootView, id);
      if (valueDisplaySlide == null) {
        break missingId;
      }

      id = R.id.value_display_tv;
      FotorTextView valueDisplayTv = ViewBindings.findChildViewById(rootView, id);
      if (valueDisplayTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type passes both lookups and then fails
      // here with a ClassCastException.
      return new FotorValueDisplayVeticalSeekBarLayoutBinding((LinearLayout) rootView,
          valueDisplaySlide, valueDisplayTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
