/*
 * Binds the eye_slider layout, a FrameLayout root holding a FrameLayout container and a vertical
 * seek bar, to typed fields. inflate builds the tree and passes its root to bind, which finds both
 * children by ID and builds the binding only when both exist.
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
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class EyeSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pointcontainer;

  @NonNull
  public final ThumbCenterVerticalSeekBar strengthSeekbar;

  private EyeSliderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout pointcontainer,
      @NonNull ThumbCenterVerticalSeekBar strengthSeekbar) {
    this.rootView = rootView;
    this.pointcontainer = pointcontainer;
    this.strengthSeekbar = strengthSeekbar;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EyeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EyeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so passing true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.eye_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EyeSliderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. Whichever lookup returns null leaves its own ID in id
    // for the error message after the block.
    missingId: {
      id = R.id.pointcontainer;
      FrameLayout pointcontainer = ViewBindings.findChildViewById(rootView, id);
      if (pointcontainer == null) {
        break missingId;
      }

      id = R.id.strength_seekbar;
      ThumbCenterVerticalSeekBar strengthSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (strengthSeekbar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout. The container field is a separate
      // child view, not the root.
      return new EyeSliderBinding((FrameLayout) rootView, pointcontainer, strengthSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
