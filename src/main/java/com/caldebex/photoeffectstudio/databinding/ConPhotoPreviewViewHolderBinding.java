/*
 * Binds a layout whose FrameLayout root holds an AutoFitImageView and a FotorProgressBar, and
 * exposes both as final fields. The inflate methods inflate the layout and hand its root to bind.
 * bind looks up each child by ID and either builds the binding or throws, naming the first ID it
 * could not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.app.FotorProgressBar;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.photoeffectstudio.R;

public final class ConPhotoPreviewViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoFitImageView previewImageView;

  @NonNull
  public final FotorProgressBar previewLoading;

  private ConPhotoPreviewViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull AutoFitImageView previewImageView, @NonNull FotorProgressBar previewLoading) {
    this.rootView = rootView;
    this.previewImageView = previewImageView;
    this.previewLoading = previewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConPhotoPreviewViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConPhotoPreviewViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.con_photo_preview_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConPhotoPreviewViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id at the first missing
    // view; if the image view is found but the loading bar is not, the error reports
    // R.id.preview_loading.
    missingId: {
      id = R.id.preview_image_view;
      // The target type is inferred from the assignment, so a view with this ID but another type
      // throws ClassCastException here rather than the missing-ID error.
      AutoFitImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.preview_loading;
      FotorProgressBar previewLoading = ViewBindings.findChildViewById(rootView, id);
      if (previewLoading == null) {
        break missingId;
      }

      return new ConPhotoPreviewViewHolderBinding((FrameLayout) rootView, previewImageView,
          previewLoading);
    }
    // Converts the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
