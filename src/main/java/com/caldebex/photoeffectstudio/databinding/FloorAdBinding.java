/*
 * Binds the floor ad layout, whose ConstraintLayout root holds a RoundedImageView and a
 * FixedTextureVideoView. Both views are required even though a given ad may show only one of them.
 * The inflate overloads funnel into bind, which checks the image first and then the video.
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

import com.caldebex.fotorsdk.widget.FixedTextureVideoView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FloorAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final FixedTextureVideoView video;

  private FloorAdBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView image,
      @NonNull FixedTextureVideoView video) {
    this.rootView = rootView;
    this.image = image;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. A true attachToParent with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.floor_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked before the video, so if both are missing, only the image id is
      // reported.
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.video;
      FixedTextureVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws a ClassCastException after both
      // lookups succeed.
      return new FloorAdBinding((ConstraintLayout) rootView, image, video);
    }
    // For example, if the image is found but the video is not, id holds R.id.video here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
