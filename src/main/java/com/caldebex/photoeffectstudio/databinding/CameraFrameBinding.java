/*
 * Binds the camera frame layout, a RelativeLayout root, to its frame ImageView and its
 * CameraFrameLayout child. The inflate overloads inflate the layout and delegate to bind. bind
 * checks both children and creates the instance only if both exist, throwing a
 * NullPointerException that names the first absent ID otherwise.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.camera.CameraFrameLayout;
import com.caldebex.photoeffectstudio.R;

public final class CameraFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final CameraFrameLayout frameLayout;

  private CameraFrameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView frame,
      @NonNull CameraFrameLayout frameLayout) {
    this.rootView = rootView;
    this.frame = frame;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_frame, parent, false);
    // Attachment is never delegated to the inflater; the branch below adds the root by hand and
    // needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFrameBinding bind(@NonNull View rootView) {
    // id tracks the current lookup: frame first, then frame_layout. A break therefore leaves id at
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      CameraFrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Both children exist. The cast requires the inflated root to be a RelativeLayout.
      return new CameraFrameBinding((RelativeLayout) rootView, frame, frameLayout);
    }
    // Resolves the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
