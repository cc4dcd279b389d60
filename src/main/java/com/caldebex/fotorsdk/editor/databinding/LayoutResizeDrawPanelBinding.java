/*
 * Gives typed access to layout_resize_draw_panel, whose ConstraintLayout root must contain an
 * AutoFitImageView with id image. Both inflate overloads funnel into bind, which checks for that
 * one view before any instance is created.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.AutoFitImageView;

/**
 * Binding class for layout file {@code layout_resize_draw_panel.xml}.
 */
public final class LayoutResizeDrawPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoFitImageView image;

  private LayoutResizeDrawPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoFitImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResizeDrawPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResizeDrawPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; if attachToParent is true, the root is added
    // afterwards, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_resize_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResizeDrawPanelBinding bind(@NonNull View rootView) {
    int id;
    // If image is absent, the break skips construction, and id is left holding R.id.image for the
    // error message.
    missingId: {
      id = R.id.image;
      AutoFitImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a ConstraintLayout.
      return new LayoutResizeDrawPanelBinding((ConstraintLayout) rootView, image);
    }
    // Converts the failing id into its resource name, so the exception names the view and not a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
