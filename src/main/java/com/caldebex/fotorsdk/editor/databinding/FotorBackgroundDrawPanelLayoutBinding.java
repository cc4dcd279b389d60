/*
 * Binds the fotor_background_draw_panel_layout layout: a FrameLayout root with an
 * AutoFitImageView, a BackgroundCanvasView and a BackgroundInAnimationView as children. inflate
 * builds the tree and passes its root to bind, which looks up the three children by ID in that
 * order. The binding is built only if all three are present. The fields are final, so a binding
 * always refers to the views found at bind time.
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
import com.caldebex.fotorsdk.editor.feature.background.BackgroundCanvasView;
import com.caldebex.fotorsdk.editor.feature.background.BackgroundInAnimationView;
import com.caldebex.fotorsdk.widget.AutoFitImageView;

public final class FotorBackgroundDrawPanelLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoFitImageView fotorBackgroundAfi;

  @NonNull
  public final BackgroundCanvasView fotorBackgroundCanvasView;

  @NonNull
  public final BackgroundInAnimationView fotorBackgroundInAnimation;

  private FotorBackgroundDrawPanelLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AutoFitImageView fotorBackgroundAfi,
      @NonNull BackgroundCanvasView fotorBackgroundCanvasView,
      @NonNull BackgroundInAnimationView fotorBackgroundInAnimation) {
    this.rootView = rootView;
    this.fotorBackgroundAfi = fotorBackgroundAfi;
    this.fotorBackgroundCanvasView = fotorBackgroundCanvasView;
    this.fotorBackgroundInAnimation = fotorBackgroundInAnimation;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorBackgroundDrawPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorBackgroundDrawPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attachToParent true the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fotor_background_draw_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorBackgroundDrawPanelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the views below rootView. The first null result breaks out with id set
    // to that child's ID.
    missingId: {
      id = R.id.fotor_background_afi;
      AutoFitImageView fotorBackgroundAfi = ViewBindings.findChildViewById(rootView, id);
      if (fotorBackgroundAfi == null) {
        break missingId;
      }

      id = R.id.fotor_background_canvas_view;
      BackgroundCanvasView fotorBackgroundCanvasView = ViewBindings.findChildViewById(rootView, id);
      if (fotorBackgroundCanvasView == null) {
        break missingId;
      }

      id = R.id.fotor_background_in_animation;
      BackgroundInAnimationView fotorBackgroundInAnimation = ViewBindings.findChildViewById(rootView, id);
      if (fotorBackgroundInAnimation == null) {
        break missingId;
      }

      // Example: with all three views found, the binding is built. If only the animation view is
      // missing, id holds R.id.fotor_background_in_animation and the exception names it.
      return new FotorBackgroundDrawPanelLayoutBinding((FrameLayout) rootView, fotorBackgroundAfi,
          fotorBackgroundCanvasView, fotorBackgroundInAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
