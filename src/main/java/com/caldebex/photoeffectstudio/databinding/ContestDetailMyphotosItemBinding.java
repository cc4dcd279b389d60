/*
 * Binds the contest_detail_myphotos_item layout, a RelativeLayout root with a square image view
 * and two frame layouts for upload error and upload progress, to typed fields. Callers inflate it,
 * or pass an existing view to bind, which resolves the three children by id and builds the
 * instance. A missing child ends in a NullPointerException naming the first absent id. The order
 * checked is image, then error layout, then progress layout.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorSquareImageView;
import com.caldebex.photoeffectstudio.R;

public final class ContestDetailMyphotosItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same id, contest_detail_photo_imageview, as ContestDetailPhotosItemBinding. The two
   * bindings differ in their root type and in the upload layouts held here.
   */
  @NonNull
  public final FotorSquareImageView contestDetailPhotoImageview;

  @NonNull
  public final FrameLayout contestDetailPhotoUploadErrorLayout;

  @NonNull
  public final FrameLayout contestDetailPhotoUploadProgressLayout;

  private ContestDetailMyphotosItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorSquareImageView contestDetailPhotoImageview,
      @NonNull FrameLayout contestDetailPhotoUploadErrorLayout,
      @NonNull FrameLayout contestDetailPhotoUploadProgressLayout) {
    this.rootView = rootView;
    this.contestDetailPhotoImageview = contestDetailPhotoImageview;
    this.contestDetailPhotoUploadErrorLayout = contestDetailPhotoUploadErrorLayout;
    this.contestDetailPhotoUploadProgressLayout = contestDetailPhotoUploadProgressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestDetailMyphotosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestDetailMyphotosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contest_detail_myphotos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestDetailMyphotosItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Setting id before each lookup keeps the id of the missing view available to the error
    // message after the labeled block.
    missingId: {
      id = R.id.contest_detail_photo_imageview;
      FotorSquareImageView contestDetailPhotoImageview = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailPhotoImageview == null) {
        break missingId;
      }

      id = R.id.contest_detail_photo_upload_error_layout;
      FrameLayout contestDetailPhotoUploadErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailPhotoUploadErrorLayout == null) {
        break missingId;
      }

      id = R.id.contest_detail_photo_upload_progress_layout;
      FrameLayout contestDetailPhotoUploadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailPhotoUploadProgressLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws a ClassCastException here,
      // after all three children were found.
      return new ContestDetailMyphotosItemBinding((RelativeLayout) rootView,
          contestDetailPhotoImageview, contestDetailPhotoUploadErrorLayout,
          contestDetailPhotoUploadProgressLayout);
    }
    // The message carries the full resource name, package:id/entry, of the first child that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
