/*
 * Binds the avatar item layout: a rounded image, a checked-state button image, and an upload-video
 * icon and label. Both inflate overloads create the tree from the layout resource and pass the
 * root to bind. bind resolves each view by id in order and returns a binding with every reference
 * set, or throws an exception that names the first id it could not resolve. A binding never holds
 * a null view, since construction happens only after all lookups succeed.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemItemAvatarBinding implements ViewBinding {
  /**
   * Private root, returned typed as ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkedBtn;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivUploadVideo;

  @NonNull
  public final TextView tvUploadVideo;

  private ItemItemAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkedBtn,
      @NonNull RoundedImageView image, @NonNull ImageView ivUploadVideo,
      @NonNull TextView tvUploadVideo) {
    this.rootView = rootView;
    this.checkedBtn = checkedBtn;
    this.image = image;
    this.ivUploadVideo = ivUploadVideo;
    this.tvUploadVideo = tvUploadVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only to produce layout params. If attachToParent is true
    // and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Each failed lookup exits this labelled block to the throw below; success returns from inside
    // it.
    missingId: {
      // Order is checkedBtn, image, ivUploadVideo, tvUploadVideo. With only image and
      // tvUploadVideo missing, the message names image.
      id = R.id.checkedBtn;
      ImageView checkedBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkedBtn == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivUploadVideo;
      ImageView ivUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadVideo == null) {
        break missingId;
      }

      id = R.id.tvUploadVideo;
      TextView tvUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadVideo == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemItemAvatarBinding((ConstraintLayout) rootView, checkedBtn, image, ivUploadVideo,
          tvUploadVideo);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
