/*
 * Wraps the inflated fotor_value_display_vetical_seek_bar_layout_textfeature layout and gives
 * typed access to its seek bar and text view. Both inflate overloads end in bind. bind looks up
 * each required child and reaches the private constructor only after every lookup has succeeded,
 * so any instance returned has both public fields set.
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
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class FotorValueDisplayVeticalSeekBarLayoutTextfeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThumbCenterVerticalSeekBar valueDisplaySlide;

  @NonNull
  public final FotorTextView valueDisplayTv;

  /**
   * Private so that instances come only from bind, once both children have been found.
   */
  private FotorValueDisplayVeticalSeekBarLayoutTextfeatureBinding(@NonNull LinearLayout rootView,
      @NonNull ThumbCenterVerticalSeekBar valueDisplaySlide, @NonNull FotorTextView valueDisplayTv) {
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
  public static FotorValueDisplayVeticalSeekBarLayoutTextfeatureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorValueDisplayVeticalSeekBarLayoutTextfeatureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // layout's own root is returned. Attaching happens in the addView below, and a true
    // attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fotor_value_display_vetical_seek_bar_layout_textfeature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorValueDisplayVeticalSeekBarLayoutTextfeatureBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    // The lookups run in a fixed order. If both children are absent, only value_display_slide is
    // reported, because the block is left at the first miss.
    missingId: {
      id = R.id.value_display_slide;
      ThumbCenterVerticalSeekBar valueDisplaySlide = ViewBindings.findChildViewById(rootView, id);
      if (valueDisplaySlide == null) {
        break missingId;
      }

      id = R.id.value_display_tv;
      FotorTextView valueDisplayTv = ViewBindings.findChildViewById(rootView, id);
      if (valueDisplayTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when both
      // children were found.
      return new FotorValueDisplayVeticalSeekBarLayoutTextfeatureBinding((LinearLayout) rootView,
          valueDisplaySlide, valueDisplayTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
