/*
 * Binds the contest_image_preview_item layout, a FrameLayout holding a progress bar and an image
 * view, to two typed fields. bind looks up the progress bar first and then the image, and throws a
 * NullPointerException with the resource name of whichever is absent. Both inflate overloads route
 * through bind, so a returned holder always has both views.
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
import com.caldebex.fotorsdk.widget.FotorImageView;
import com.caldebex.photoeffectstudio.R;

public final class ContestImagePreviewItemBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout; bind casts the given root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorProgressBar contestImagepreviewImageloadingbar;

  @NonNull
  public final FotorImageView contestImagepreviewImageview;

  private ContestImagePreviewItemBinding(@NonNull FrameLayout rootView,
      @NonNull FotorProgressBar contestImagepreviewImageloadingbar,
      @NonNull FotorImageView contestImagepreviewImageview) {
    this.rootView = rootView;
    this.contestImagepreviewImageloadingbar = contestImagepreviewImageloadingbar;
    this.contestImagepreviewImageview = contestImagepreviewImageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the item root rather than parent; attaching is done by hand
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.contest_image_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestImagePreviewItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id names the view that was not found.
    int id;
    // The progress bar is looked up before the image, so with both missing the message names
    // contest_imagepreview_imageloadingbar.
    missingId: {
      id = R.id.contest_imagepreview_imageloadingbar;
      FotorProgressBar contestImagepreviewImageloadingbar = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewImageloadingbar == null) {
        break missingId;
      }

      id = R.id.contest_imagepreview_imageview;
      FotorImageView contestImagepreviewImageview = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewImageview == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; a different root class throws
      // ClassCastException here.
      return new ContestImagePreviewItemBinding((FrameLayout) rootView,
          contestImagepreviewImageloadingbar, contestImagepreviewImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
