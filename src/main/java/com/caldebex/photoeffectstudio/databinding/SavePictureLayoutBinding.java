/*
 * Binds the save picture screen layout, a LinearLayout root, to eight typed child references: home
 * and share buttons, a preview image, a progress bar, two nested layouts for the saving and saved
 * states, a tips text switcher and a title. Creation always passes through bind, whether the view
 * comes from one of the inflate overloads or from the caller, and bind fails with a
 * NullPointerException unless every child is found. The public final fields cannot be reassigned
 * after construction, so the binding stays tied to one view tree.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class SavePictureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton savePictureBtnHome;

  @NonNull
  public final ImageButton savePictureBtnShare;

  @NonNull
  public final ImageView savePictureImageview;

  @NonNull
  public final ProgressBar savePictureProgress;

  @NonNull
  public final LinearLayout savePictureSavedLayout;

  @NonNull
  public final LinearLayout savePictureSavingLayout;

  @NonNull
  public final TextSwitcher savePictureTipsSwitcher;

  @NonNull
  public final FotorTextView savePictureTitle;

  /**
   * Only bind calls this constructor, after each argument has been checked as non-null.
   */
  private SavePictureLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton savePictureBtnHome, @NonNull ImageButton savePictureBtnShare,
      @NonNull ImageView savePictureImageview, @NonNull ProgressBar savePictureProgress,
      @NonNull LinearLayout savePictureSavedLayout,
      @NonNull LinearLayout savePictureSavingLayout,
      @NonNull TextSwitcher savePictureTipsSwitcher, @NonNull FotorTextView savePictureTitle) {
    this.rootView = rootView;
    this.savePictureBtnHome = savePictureBtnHome;
    this.savePictureBtnShare = savePictureBtnShare;
    this.savePictureImageview = savePictureImageview;
    this.savePictureProgress = savePictureProgress;
    this.savePictureSavedLayout = savePictureSavedLayout;
    this.savePictureSavingLayout = savePictureSavingLayout;
    this.savePictureTipsSwitcher = savePictureTipsSwitcher;
    this.savePictureTitle = savePictureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavePictureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavePictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the root is added by hand below, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.save_picture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavePictureLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared and stop at the first absent ID; with the
    // progress bar and title both missing, only the progress bar's ID reaches the message, since
    // the title is never searched.
    missingId: {
      id = R.id.save_picture_btn_home;
      ImageButton savePictureBtnHome = ViewBindings.findChildViewById(rootView, id);
      if (savePictureBtnHome == null) {
        break missingId;
      }

      id = R.id.save_picture_btn_share;
      ImageButton savePictureBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (savePictureBtnShare == null) {
        break missingId;
      }

      id = R.id.save_picture_imageview;
      ImageView savePictureImageview = ViewBindings.findChildViewById(rootView, id);
      if (savePictureImageview == null) {
        break missingId;
      }

      id = R.id.save_picture_progress;
      ProgressBar savePictureProgress = ViewBindings.findChildViewById(rootView, id);
      if (savePictureProgress == null) {
        break missingId;
      }

      id = R.id.save_picture_saved_layout;
      LinearLayout savePictureSavedLayout = ViewBindings.findChildViewById(rootView, id);
      if (savePictureSavedLayout == null) {
        break missingId;
      }

      // The two nested state layouts are found the same way as the leaf views, anywhere below the
      // root.
      id = R.id.save_picture_saving_layout;
      LinearLayout savePictureSavingLayout = ViewBindings.findChildViewById(rootView, id);
      if (savePictureSavingLayout == null) {
        break missingId;
      }

      id = R.id.save_picture_tips_switcher;
      TextSwitcher savePictureTipsSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (savePictureTipsSwitcher == null) {
        break missingId;
      }

      id = R.id.save_picture_title;
      FotorTextView savePictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (savePictureTitle == null) {
        break missingId;
      }

      return new SavePictureLayoutBinding((LinearLayout) rootView, savePictureBtnHome,
          savePictureBtnShare, savePictureImageview, savePictureProgress, savePictureSavedLayout,
          savePictureSavingLayout, savePictureTipsSwitcher, savePictureTitle);
    }
    // The exception carries the full resource name built from id, not the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
