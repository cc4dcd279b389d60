/*
 * Binds the float_colorize_view layout, rooted at a LinearLayout, to a text view and a vertical
 * seek bar. inflate builds the tree, attaches it only on request, and hands the root to bind. bind
 * finds both children by ID and throws with the first one missing.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class FloatColorizeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView opacityProgressText;

  @NonNull
  public final ThumbCenterVerticalSeekBar opacityProgressbar;

  private FloatColorizeViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView opacityProgressText,
      @NonNull ThumbCenterVerticalSeekBar opacityProgressbar) {
    this.rootView = rootView;
    this.opacityProgressText = opacityProgressText;
    this.opacityProgressbar = opacityProgressbar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatColorizeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatColorizeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent for layout parameters
    // without adding the view. addView below does the adding when asked, and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.float_colorize_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatColorizeViewBinding bind(@NonNull View rootView) {
    int id;
    // The text view is looked up first, so if both views are absent the message names
    // opacity_progress_text.
    missingId: {
      id = R.id.opacity_progress_text;
      TextView opacityProgressText = ViewBindings.findChildViewById(rootView, id);
      if (opacityProgressText == null) {
        break missingId;
      }

      id = R.id.opacity_progressbar;
      ThumbCenterVerticalSeekBar opacityProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (opacityProgressbar == null) {
        break missingId;
      }

      return new FloatColorizeViewBinding((LinearLayout) rootView, opacityProgressText,
          opacityProgressbar);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message reads as
    // package:type/name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
