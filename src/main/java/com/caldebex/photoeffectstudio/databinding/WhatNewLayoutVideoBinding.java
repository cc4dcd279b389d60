/*
 * Wraps the what_new_layout_video layout, whose ConstraintLayout root holds a
 * FixedTextureVideoView and an ImageView stored as videoViewFristFrame. inflate creates the tree
 * from the layout resource and optionally adds it to a parent, then bind resolves both children by
 * id. bind checks videoView before videoViewFristFrame and builds the binding only when both
 * exist; otherwise it throws with the name of the first id it could not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FixedTextureVideoView;
import com.caldebex.photoeffectstudio.R;

public final class WhatNewLayoutVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FixedTextureVideoView videoView;

  @NonNull
  public final ImageView videoViewFristFrame;

  private WhatNewLayoutVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixedTextureVideoView videoView, @NonNull ImageView videoViewFristFrame) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.videoViewFristFrame = videoViewFristFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatNewLayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatNewLayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added manually below, so a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.what_new_layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatNewLayoutVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.videoView;
      FixedTextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This is checked only after videoView has been found; if both are missing, only videoView
      // is reported.
      id = R.id.videoViewFristFrame;
      ImageView videoViewFristFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoViewFristFrame == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new WhatNewLayoutVideoBinding((ConstraintLayout) rootView, videoView,
          videoViewFristFrame);
    }
    // The id variable carries whichever lookup broke out of the labeled block, and getResourceName
    // renders it for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
