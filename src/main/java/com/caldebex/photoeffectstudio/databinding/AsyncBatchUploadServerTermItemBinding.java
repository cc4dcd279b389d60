/*
 * Holds references to a LinearLayout root, a nested LinearLayout container and two other child
 * views of one inflated layout. The inflate methods build the tree and pass its root to bind. bind
 * finds protocol_view, then upload_photo_protocol_container, then upload_photo_protocol_title, and
 * throws a NullPointerException naming the first one that is absent. A binding is only constructed
 * when all three are found, so its public fields are set from non-null lookups.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AsyncBatchUploadServerTermItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView protocolView;

  @NonNull
  public final LinearLayout uploadPhotoProtocolContainer;

  @NonNull
  public final FotorTextView uploadPhotoProtocolTitle;

  private AsyncBatchUploadServerTermItemBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView protocolView,
      @NonNull LinearLayout uploadPhotoProtocolContainer,
      @NonNull FotorTextView uploadPhotoProtocolTitle) {
    this.rootView = rootView;
    this.protocolView = protocolView;
    this.uploadPhotoProtocolContainer = uploadPhotoProtocolContainer;
    this.uploadPhotoProtocolTitle = uploadPhotoProtocolTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsyncBatchUploadServerTermItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root stays detached and gets no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsyncBatchUploadServerTermItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the layout root. Attaching via
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.async_batch_upload_server_term_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsyncBatchUploadServerTermItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported.
    int id;
    // This is the exit path for a failed lookup. For example, if the container is missing, the
    // break leaves id set to upload_photo_protocol_container, and the title lookup never runs.
    missingId: {
      id = R.id.protocol_view;
      FotorTextView protocolView = ViewBindings.findChildViewById(rootView, id);
      if (protocolView == null) {
        break missingId;
      }

      id = R.id.upload_photo_protocol_container;
      LinearLayout uploadPhotoProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoProtocolContainer == null) {
        break missingId;
      }

      id = R.id.upload_photo_protocol_title;
      FotorTextView uploadPhotoProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoProtocolTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view passed to bind is not a
      // LinearLayout.
      return new AsyncBatchUploadServerTermItemBinding((LinearLayout) rootView, protocolView,
          uploadPhotoProtocolContainer, uploadPhotoProtocolTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
