/*
 * Wraps the single-image layout for an honor wall photo, whose root element is itself the
 * ImageView, so there are no children to look up. inflate passes the inflated view to bind, which
 * casts the root and stores that one view both as the root and as honorWallPhoto.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class PhotographerHonorWallPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView honorWallPhoto;

  private PhotographerHonorWallPhotoLayoutBinding(@NonNull ImageView rootView,
      @NonNull ImageView honorWallPhoto) {
    this.rootView = rootView;
    this.honorWallPhoto = honorWallPhoto;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotographerHonorWallPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotographerHonorWallPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photographer_honor_wall_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotographerHonorWallPhotoLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored silently in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView honorWallPhoto = (ImageView) rootView;

    return new PhotographerHonorWallPhotoLayoutBinding((ImageView) rootView, honorWallPhoto);
  }
}
