/*
 * Inflates the personal_photo_crop_activity layout, or wraps a view already inflated from it, and
 * binds two FotorImageButton fields and one FotorCropImageView under a FrameLayout root. Both
 * inflate overloads go through bind, which checks apply_btn, back_btn and crop_imageview in that
 * order and throws on the first one it cannot find.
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

import com.caldebex.fotorsdk.widget.FotorCropImageView;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.photoeffectstudio.R;

public final class PersonalPhotoCropActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorImageButton applyBtn;

  @NonNull
  public final FotorImageButton backBtn;

  @NonNull
  public final FotorCropImageView cropImageview;

  /**
   * Only bind calls this, after all three views were found.
   */
  private PersonalPhotoCropActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FotorImageButton applyBtn, @NonNull FotorImageButton backBtn,
      @NonNull FotorCropImageView cropImageview) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.backBtn = backBtn;
    this.cropImageview = cropImageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalPhotoCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPhotoCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached; it is added to parent below only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_photo_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalPhotoCropActivityBinding bind(@NonNull View rootView) {
    // Last id tried; after an early break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.apply_btn;
      FotorImageButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      FotorImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.crop_imageview;
      FotorCropImageView cropImageview = ViewBindings.findChildViewById(rootView, id);
      if (cropImageview == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new PersonalPhotoCropActivityBinding((FrameLayout) rootView, applyBtn, backBtn,
          cropImageview);
    }
    // For example, with apply_btn and back_btn present but no crop_imageview, the message carries
    // the resource name of R.id.crop_imageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
