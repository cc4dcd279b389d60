/*
 * Wraps the upload_photo_error_layout view tree, whose root is a FrameLayout, and exposes its
 * action button, delete button, error icon, local-error layout and server-error text. inflate
 * creates the tree and passes it to bind. bind checks the five ids in a fixed order and returns a
 * binding only when every view is present; otherwise it throws, naming the first id it could not
 * find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class UploadPhotoErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextButton uploadPhotoActionButton;

  @NonNull
  public final ImageButton uploadPhotoDelete;

  @NonNull
  public final ImageView uploadPhotoErrorIcon;

  @NonNull
  public final LinearLayout uploadPhotoLocalError;

  @NonNull
  public final FotorTextView uploadPhotoServerError;

  /**
   * Private; within this file it is called only from bind, after all five views have been found.
   */
  private UploadPhotoErrorLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextButton uploadPhotoActionButton, @NonNull ImageButton uploadPhotoDelete,
      @NonNull ImageView uploadPhotoErrorIcon, @NonNull LinearLayout uploadPhotoLocalError,
      @NonNull FotorTextView uploadPhotoServerError) {
    this.rootView = rootView;
    this.uploadPhotoActionButton = uploadPhotoActionButton;
    this.uploadPhotoDelete = uploadPhotoDelete;
    this.uploadPhotoErrorIcon = uploadPhotoErrorIcon;
    this.uploadPhotoLocalError = uploadPhotoLocalError;
    this.uploadPhotoServerError = uploadPhotoServerError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadPhotoErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadPhotoErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's own root, which bind needs; attaching,
    // if asked for, happens below.
    View root = inflater.inflate(R.layout.upload_photo_error_layout, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPhotoErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a lookup returns null and breaks out, id still
    // refers to that view.
    missingId: {
      id = R.id.upload_photo_action_button;
      FotorTextButton uploadPhotoActionButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoActionButton == null) {
        break missingId;
      }

      id = R.id.upload_photo_delete;
      ImageButton uploadPhotoDelete = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoDelete == null) {
        break missingId;
      }

      id = R.id.upload_photo_error_icon;
      ImageView uploadPhotoErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoErrorIcon == null) {
        break missingId;
      }

      // upload_photo_local_error is bound as a LinearLayout and upload_photo_server_error as a
      // FotorTextView; each field's type must match the view the layout declares under that id.
      id = R.id.upload_photo_local_error;
      LinearLayout uploadPhotoLocalError = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoLocalError == null) {
        break missingId;
      }

      id = R.id.upload_photo_server_error;
      FotorTextView uploadPhotoServerError = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoServerError == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout, otherwise ClassCastException is thrown.
      return new UploadPhotoErrorLayoutBinding((FrameLayout) rootView, uploadPhotoActionButton,
          uploadPhotoDelete, uploadPhotoErrorIcon, uploadPhotoLocalError, uploadPhotoServerError);
    }
    // For example, if upload_photo_delete is missing, the break happens at the second lookup, and
    // the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
