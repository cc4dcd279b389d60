/*
 * Binds the layout_bg_blur_drawpanel layout, rooted at a ConstraintLayout, to five child views: a
 * BackgroundBlurCanvas, a ThumbCenterVerticalSeekBar, a ConstraintLayout and two TextViews. The
 * inflate methods build the hierarchy and pass its root to bind. bind resolves each child id in
 * order and either returns a complete binding or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.backgroundblur.BackgroundBlurCanvas;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class LayoutBgBlurDrawpanelBinding implements ViewBinding {
  /**
   * Root view, exposed through getRoot and filled by casting bind's argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundBlurCanvas backgroundBlurView;

  @NonNull
  public final ThumbCenterVerticalSeekBar fotorDoubleFilterSeek;

  @NonNull
  public final ConstraintLayout llStrength;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressLeft;

  /**
   * Private; bind supplies each argument only after its lookup succeeded.
   */
  private LayoutBgBlurDrawpanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundBlurCanvas backgroundBlurView,
      @NonNull ThumbCenterVerticalSeekBar fotorDoubleFilterSeek,
      @NonNull ConstraintLayout llStrength, @NonNull TextView tvProgress,
      @NonNull TextView tvProgressLeft) {
    this.rootView = rootView;
    this.backgroundBlurView = backgroundBlurView;
    this.fotorDoubleFilterSeek = fotorDoubleFilterSeek;
    this.llStrength = llStrength;
    this.tvProgress = tvProgress;
    this.tvProgressLeft = tvProgressLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any parent, so the root has no parent-derived layout params.
   */
  @NonNull
  public static LayoutBgBlurDrawpanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgBlurDrawpanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, shapes layout params while attachToRoot false keeps the return
    // value as the inflated root; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_bg_blur_drawpanel, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgBlurDrawpanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup, so it always holds the id being searched; if tv_progress is
      // absent, the first three lookups pass, the fourth breaks, and tv_progress_left is never
      // checked.
      id = R.id.background_blur_view;
      BackgroundBlurCanvas backgroundBlurView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlurView == null) {
        break missingId;
      }

      id = R.id.fotor_double_filter_seek;
      ThumbCenterVerticalSeekBar fotorDoubleFilterSeek = ViewBindings.findChildViewById(rootView, id);
      if (fotorDoubleFilterSeek == null) {
        break missingId;
      }

      id = R.id.ll_strength;
      ConstraintLayout llStrength = ViewBindings.findChildViewById(rootView, id);
      if (llStrength == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_left;
      TextView tvProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLeft == null) {
        break missingId;
      }

      // Runs only when all five children were found; a root of any type other than
      // ConstraintLayout fails here with ClassCastException.
      return new LayoutBgBlurDrawpanelBinding((ConstraintLayout) rootView, backgroundBlurView,
          fotorDoubleFilterSeek, llStrength, tvProgress, tvProgressLeft);
    }
    // Looks up the resource name of the id that failed so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
