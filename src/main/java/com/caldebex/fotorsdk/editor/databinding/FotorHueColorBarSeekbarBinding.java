/*
 * Wraps a layout whose root view is itself the hue seek bar, so the binding has no child fields
 * and getRoot returns that seek bar directly. The inflate overloads hand the root to bind, which
 * only checks for null and casts.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class FotorHueColorBarSeekbarBinding implements ViewBinding {
  @NonNull
  private final ThumbCenterVerticalSeekBar rootView;

  private FotorHueColorBarSeekbarBinding(@NonNull ThumbCenterVerticalSeekBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ThumbCenterVerticalSeekBar getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorHueColorBarSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorHueColorBarSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the seek bar itself; a given parent only
    // supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.fotor_hue_color_bar_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorHueColorBarSeekbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen here; the cast throws a ClassCastException if the view is not a
    // ThumbCenterVerticalSeekBar.
    return new FotorHueColorBarSeekbarBinding((ThumbCenterVerticalSeekBar) rootView);
  }
}
