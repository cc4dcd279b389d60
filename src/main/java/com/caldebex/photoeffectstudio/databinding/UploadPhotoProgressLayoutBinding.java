/*
 * Wraps the upload_photo_progress_layout view tree, whose root is a FrameLayout, and exposes a
 * circular progress bar with its accompanying text view. inflate builds the tree and passes the
 * root to bind. bind looks up both ids and either returns the binding or throws with the first
 * missing id's name.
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

import com.caldebex.fotorsdk.widget.CircleProgressBar;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class UploadPhotoProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleProgressBar uploadLocalPhotoProgress;

  @NonNull
  public final FotorTextView uploadLocalPhotoProgressText;

  private UploadPhotoProgressLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgressBar uploadLocalPhotoProgress,
      @NonNull FotorTextView uploadLocalPhotoProgressText) {
    this.rootView = rootView;
    this.uploadLocalPhotoProgress = uploadLocalPhotoProgress;
    this.uploadLocalPhotoProgressText = uploadLocalPhotoProgressText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadPhotoProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadPhotoProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root and not the parent. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.upload_photo_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPhotoProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The progress bar is checked before its text. If both are missing, only
    // upload_local_photo_progress is reported, because the first null breaks out.
    missingId: {
      id = R.id.upload_local_photo_progress;
      CircleProgressBar uploadLocalPhotoProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadLocalPhotoProgress == null) {
        break missingId;
      }

      id = R.id.upload_local_photo_progress_text;
      FotorTextView uploadLocalPhotoProgressText = ViewBindings.findChildViewById(rootView, id);
      if (uploadLocalPhotoProgressText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, otherwise ClassCastException is thrown.
      return new UploadPhotoProgressLayoutBinding((FrameLayout) rootView,
          uploadLocalPhotoProgress, uploadLocalPhotoProgressText);
    }
    // Reached only when a lookup fails; id still holds the failing view's id, and its resource
    // name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
