/*
 * Holds typed references to the views of the layout_contour layout: a FrameLayout root with a
 * vertical seek bar, a progress label, two RecyclerViews and a LinearLayout. inflate builds the
 * tree and passes it to bind. bind looks up the five children in order and returns a binding
 * holding all of them, or throws naming the first id it could not find.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class LayoutContourBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThumbCenterVerticalSeekBar opacityProgressbar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RecyclerView recyclerColor;

  @NonNull
  public final RecyclerView recyclerContour;

  @NonNull
  public final LinearLayout secondToolLayout;

  private LayoutContourBinding(@NonNull FrameLayout rootView,
      @NonNull ThumbCenterVerticalSeekBar opacityProgressbar, @NonNull TextView progressText,
      @NonNull RecyclerView recyclerColor, @NonNull RecyclerView recyclerContour,
      @NonNull LinearLayout secondToolLayout) {
    this.rootView = rootView;
    this.opacityProgressbar = opacityProgressbar;
    this.progressText = progressText;
    this.recyclerColor = recyclerColor;
    this.recyclerContour = recyclerContour;
    this.secondToolLayout = secondToolLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContourBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is detached and carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contour, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContourBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup share one exit: break jumps to the error code
    // below with id already set to the missing view, so no per-view throw is needed. If
    // opacity_progressbar and recyclerColor were both absent, only opacity_progressbar would be
    // reported, since it is checked first.
    missingId: {
      id = R.id.opacity_progressbar;
      ThumbCenterVerticalSeekBar opacityProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (opacityProgressbar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.recyclerColor;
      RecyclerView recyclerColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerColor == null) {
        break missingId;
      }

      id = R.id.recyclerContour;
      RecyclerView recyclerContour = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContour == null) {
        break missingId;
      }

      id = R.id.secondToolLayout;
      LinearLayout secondToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondToolLayout == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout, matching the type getRoot returns.
      return new LayoutContourBinding((FrameLayout) rootView, opacityProgressbar, progressText,
          recyclerColor, recyclerContour, secondToolLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
