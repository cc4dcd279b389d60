/*
 * Binds picture_market_no_data, a LinearLayout-rooted layout with two FotorTextViews and a
 * FotorTextButton, to typed fields. bind finds no_photo_des, no_photo_title and no_photo_upload
 * below the root. It uses the root itself as pictureMarketNoPhoto, so that field and getRoot() are
 * one object. A missing child throws a NullPointerException naming it.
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

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PictureMarketNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView noPhotoDes;

  @NonNull
  public final FotorTextView noPhotoTitle;

  @NonNull
  public final FotorTextButton noPhotoUpload;

  /**
   * Same object as rootView, exposed as a public field while rootView stays private behind
   * getRoot().
   */
  @NonNull
  public final LinearLayout pictureMarketNoPhoto;

  /**
   * Private; bind is the only caller, and it passes the root twice, once for rootView and once for
   * pictureMarketNoPhoto.
   */
  private PictureMarketNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView noPhotoDes, @NonNull FotorTextView noPhotoTitle,
      @NonNull FotorTextButton noPhotoUpload, @NonNull LinearLayout pictureMarketNoPhoto) {
    this.rootView = rootView;
    this.noPhotoDes = noPhotoDes;
    this.noPhotoTitle = noPhotoTitle;
    this.noPhotoUpload = noPhotoUpload;
    this.pictureMarketNoPhoto = pictureMarketNoPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureMarketNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureMarketNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.picture_market_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureMarketNoDataBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // id is set before each lookup, so a break leaves the missing view's id in it. If no_photo_des
    // exists but the title and button are both missing, the message names no_photo_title.
    missingId: {
      id = R.id.no_photo_des;
      FotorTextView noPhotoDes = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoDes == null) {
        break missingId;
      }

      id = R.id.no_photo_title;
      FotorTextView noPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoTitle == null) {
        break missingId;
      }

      id = R.id.no_photo_upload;
      FotorTextButton noPhotoUpload = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoUpload == null) {
        break missingId;
      }

      // The root is reused rather than looked up, and the cast throws ClassCastException if it is
      // not a LinearLayout.
      LinearLayout pictureMarketNoPhoto = (LinearLayout) rootView;

      return new PictureMarketNoDataBinding((LinearLayout) rootView, noPhotoDes, noPhotoTitle,
          noPhotoUpload, pictureMarketNoPhoto);
    }
    // Reached only by a break and reports the resource name of the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
