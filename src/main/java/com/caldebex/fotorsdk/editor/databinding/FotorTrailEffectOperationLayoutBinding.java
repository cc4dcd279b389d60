/*
 * Binds a layout that is a lone vertical seek bar with no looked-up children, so the root and the
 * blend seek bar are one and the same object. bind performs no id lookup; it only checks for null
 * and casts.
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

public final class FotorTrailEffectOperationLayoutBinding implements ViewBinding {
  @NonNull
  private final ThumbCenterVerticalSeekBar rootView;

  @NonNull
  public final ThumbCenterVerticalSeekBar trailEffectBlendSeekbar;

  private FotorTrailEffectOperationLayoutBinding(
      @NonNull ThumbCenterVerticalSeekBar rootView,
      @NonNull ThumbCenterVerticalSeekBar trailEffectBlendSeekbar) {
    this.rootView = rootView;
    this.trailEffectBlendSeekbar = trailEffectBlendSeekbar;
  }

  @Override
  @NonNull
  public ThumbCenterVerticalSeekBar getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorTrailEffectOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorTrailEffectOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fotor_trail_effect_operation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorTrailEffectOperationLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts below and end up stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is cast to the seek bar type, and a view of another type throws
    // ClassCastException.
    ThumbCenterVerticalSeekBar trailEffectBlendSeekbar = (ThumbCenterVerticalSeekBar) rootView;

    return new FotorTrailEffectOperationLayoutBinding((ThumbCenterVerticalSeekBar) rootView,
        trailEffectBlendSeekbar);
  }
}
