/*
 * Gives typed access to the overlay container layout, whose root must be a FrameLayout holding an
 * OverlayCanvas. Both inflate overloads load the layout resource and hand its root to bind.
 * Callers can also pass an already inflated root to bind directly. bind looks the canvas up by id
 * and throws a NullPointerException naming that id when it cannot be found.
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
import com.caldebex.fotorsdk.editor.feature.overlay.OverlayCanvas;

public final class LayoutOverlayContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OverlayCanvas overlayCanvas;

  private LayoutOverlayContainerBinding(@NonNull FrameLayout rootView,
      @NonNull OverlayCanvas overlayCanvas) {
    this.rootView = rootView;
    this.overlayCanvas = overlayCanvas;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverlayContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without a parent's layout parameters
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverlayContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with true it would return the parent instead
    // of the layout root that bind needs. Attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_overlay_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverlayContainerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that failed and is reported by name.
    int id;
    missingId: {
      id = R.id.overlay_canvas;
      OverlayCanvas overlayCanvas = ViewBindings.findChildViewById(rootView, id);
      if (overlayCanvas == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutOverlayContainerBinding((FrameLayout) rootView, overlayCanvas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
