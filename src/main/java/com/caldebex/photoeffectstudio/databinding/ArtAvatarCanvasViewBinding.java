/*
 * Holds references to the root ConstraintLayout of an inflated layout and to the single
 * AvatarCanvas view inside it. inflate creates the views and hands the root to bind. bind looks up
 * the canvas by ID and throws if it is absent, so a returned binding always has both fields set.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.avatar.AvatarCanvas;
import com.caldebex.photoeffectstudio.R;

public final class ArtAvatarCanvasViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarCanvas avatarCanvas;

  private ArtAvatarCanvasViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarCanvas avatarCanvas) {
    this.rootView = rootView;
    this.avatarCanvas = avatarCanvas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtAvatarCanvasViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtAvatarCanvasViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching is done separately
    // below, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.art_avatar_canvas_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtAvatarCanvasViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported.
    int id;
    // If the canvas lookup returns null, control breaks to the throw below. Otherwise the block
    // returns, and the throw is never reached.
    missingId: {
      id = R.id.avatar_canvas;
      AvatarCanvas avatarCanvas = ViewBindings.findChildViewById(rootView, id);
      if (avatarCanvas == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new ArtAvatarCanvasViewBinding((ConstraintLayout) rootView, avatarCanvas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
