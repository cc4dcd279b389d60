/*
 * Binds the dialog_progress_loading layout, whose root is a FrameLayout, to typed fields for the
 * progress bar and the tips text. inflate builds the tree and hands its root to bind, which finds
 * the two children by ID. The root itself is also exposed as a second field. A missing child makes
 * bind throw with that child's ID.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.CircleProgressBar;

public final class DialogProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout artLoadingView;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  @NonNull
  public final TextView tvLoadingTips;

  private DialogProgressLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout artLoadingView, @NonNull CircleProgressBar circleProgressBar,
      @NonNull TextView tvLoadingTips) {
    this.rootView = rootView;
    this.artLoadingView = artLoadingView;
    this.circleProgressBar = circleProgressBar;
    this.tvLoadingTips = tvLoadingTips;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attachToParent true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressLoadingBinding bind(@NonNull View rootView) {
    int id;
    // There is no lookup for the root field, so only the two child lookups can take the break to
    // the error path.
    missingId: {
      // The root view itself is the art loading container.
      FrameLayout artLoadingView = (FrameLayout) rootView;

      id = R.id.circleProgressBar;
      CircleProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading_tips;
      TextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      // The same root object is passed twice, so getRoot() and artLoadingView refer to one view.
      // The cast needs the layout root to be a FrameLayout.
      return new DialogProgressLoadingBinding((FrameLayout) rootView, artLoadingView,
          circleProgressBar, tvLoadingTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
