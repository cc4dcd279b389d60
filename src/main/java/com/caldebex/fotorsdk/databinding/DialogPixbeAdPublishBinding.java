/*
 * Exposes the two ImageViews of the dialog_pixbe_ad_publish layout, a close image and a main
 * image, under a LinearLayout root. inflate builds the tree and passes it to bind. bind resolves
 * both by id and returns a binding only when both are found; otherwise it throws a
 * NullPointerException that names the missing id.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class DialogPixbeAdPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogPixbeAdPublishClose;

  @NonNull
  public final ImageView dialogPixbeAdPublishImage;

  /**
   * Private, so instances come only from bind with both views non-null.
   */
  private DialogPixbeAdPublishBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogPixbeAdPublishClose, @NonNull ImageView dialogPixbeAdPublishImage) {
    this.rootView = rootView;
    this.dialogPixbeAdPublishClose = dialogPixbeAdPublishClose;
    this.dialogPixbeAdPublishImage = dialogPixbeAdPublishImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPixbeAdPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPixbeAdPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as this layout's root for bind; a given parent
    // still supplies layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pixbe_ad_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPixbeAdPublishBinding bind(@NonNull View rootView) {
    int id;
    // The close image is looked up first, so if both views are absent the message names
    // dialog_pixbe_ad_publish_close and the image id is never searched.
    missingId: {
      id = R.id.dialog_pixbe_ad_publish_close;
      ImageView dialogPixbeAdPublishClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPixbeAdPublishClose == null) {
        break missingId;
      }

      id = R.id.dialog_pixbe_ad_publish_image;
      ImageView dialogPixbeAdPublishImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogPixbeAdPublishImage == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout, otherwise a ClassCastException is
      // thrown.
      return new DialogPixbeAdPublishBinding((LinearLayout) rootView, dialogPixbeAdPublishClose,
          dialogPixbeAdPublishImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
