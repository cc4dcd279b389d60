/*
 * Wraps the upload_confirm_image_holder_layout view tree in an object that holds typed references
 * to its preview image, its incorrect-photo layout and text, and a binding for its loading view.
 * Both inflate overloads build the tree and pass its root to bind. bind looks up each child by id
 * in a fixed order, then either returns a fully populated instance or throws naming the first id
 * it could not find. All fields are final and are set once in the constructor.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.LoadingProgressMediumBinding;
import com.caldebex.fotorsdk.widget.FotorImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class UploadConfirmImageHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contestPhotoConfirmIncorrectLayout;

  @NonNull
  public final FotorTextView contestPhotoConfirmIncorrectText;

  @NonNull
  public final LoadingProgressMediumBinding loadingView;

  @NonNull
  public final FotorImageView previewIv;

  /**
   * Private, so within this file instances come only from bind, after every required view has been
   * found.
   */
  private UploadConfirmImageHolderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contestPhotoConfirmIncorrectLayout,
      @NonNull FotorTextView contestPhotoConfirmIncorrectText,
      @NonNull LoadingProgressMediumBinding loadingView, @NonNull FotorImageView previewIv) {
    this.rootView = rootView;
    this.contestPhotoConfirmIncorrectLayout = contestPhotoConfirmIncorrectLayout;
    this.contestPhotoConfirmIncorrectText = contestPhotoConfirmIncorrectText;
    this.loadingView = loadingView;
    this.previewIv = previewIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadConfirmImageHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadConfirmImageHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, and attaching is done separately below, so that bind gets
    // the layout's own root and not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.upload_confirm_image_holder_layout, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadConfirmImageHolderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the view that was
    // missing; only the first missing view in this order is reported.
    missingId: {
      id = R.id.contest_photo_confirm_incorrect_layout;
      LinearLayout contestPhotoConfirmIncorrectLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoConfirmIncorrectLayout == null) {
        break missingId;
      }

      id = R.id.contest_photo_confirm_incorrect_text;
      FotorTextView contestPhotoConfirmIncorrectText = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoConfirmIncorrectText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The loading view is handed to LoadingProgressMediumBinding.bind, so the field holds that
      // binding and not a plain View.
      LoadingProgressMediumBinding binding_loadingView = LoadingProgressMediumBinding.bind(loadingView);

      id = R.id.preview_iv;
      FotorImageView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; a different root type throws
      // ClassCastException here.
      return new UploadConfirmImageHolderLayoutBinding((FrameLayout) rootView,
          contestPhotoConfirmIncorrectLayout, contestPhotoConfirmIncorrectText,
          binding_loadingView, previewIv);
    }
    // Reached only by a break; for example, if preview_iv is absent, id still equals
    // R.id.preview_iv and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
