/*
 * Gives typed access to the camera flash layout, a LinearLayout root with nine children. These are
 * four text views and four FrameLayout buttons, one pair each for auto, flash, off and on, plus an
 * arrow ImageView. The inflate overloads create the view tree and pass it to bind, which resolves
 * every child by ID. The instance is built only when all nine are found; otherwise a
 * NullPointerException names the first absent ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class CameraFlashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView btnFlashAuto;

  @NonNull
  public final FotorTextView btnFlashFlash;

  @NonNull
  public final FotorTextView btnFlashOff;

  @NonNull
  public final FotorTextView btnFlashOn;

  @NonNull
  public final FrameLayout cameraFlashButtonAuto;

  @NonNull
  public final FrameLayout cameraFlashButtonFlash;

  @NonNull
  public final FrameLayout cameraFlashButtonOff;

  @NonNull
  public final FrameLayout cameraFlashButtonOn;

  @NonNull
  public final ImageView ivArrow;

  private CameraFlashBinding(@NonNull LinearLayout rootView, @NonNull FotorTextView btnFlashAuto,
      @NonNull FotorTextView btnFlashFlash, @NonNull FotorTextView btnFlashOff,
      @NonNull FotorTextView btnFlashOn, @NonNull FrameLayout cameraFlashButtonAuto,
      @NonNull FrameLayout cameraFlashButtonFlash, @NonNull FrameLayout cameraFlashButtonOff,
      @NonNull FrameLayout cameraFlashButtonOn, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.btnFlashAuto = btnFlashAuto;
    this.btnFlashFlash = btnFlashFlash;
    this.btnFlashOff = btnFlashOff;
    this.btnFlashOn = btnFlashOn;
    this.cameraFlashButtonAuto = cameraFlashButtonAuto;
    this.cameraFlashButtonFlash = cameraFlashButtonFlash;
    this.cameraFlashButtonOff = cameraFlashButtonOff;
    this.cameraFlashButtonOn = cameraFlashButtonOn;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any container; attaching getRoot() later is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root, so the addView branch below is the only
    // attachment, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFlashBinding bind(@NonNull View rootView) {
    // Lookups follow field order: the four btnFlash text views, then the four camera_flash_button
    // frames, then ivArrow. id is reassigned before each one, so after a break it holds the first
    // one missing. For example, if btnFlashOff is absent, btnFlashAuto and btnFlashFlash were
    // found, and the remaining six are never searched.
    int id;
    missingId: {
      id = R.id.btnFlashAuto;
      FotorTextView btnFlashAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashAuto == null) {
        break missingId;
      }

      id = R.id.btnFlashFlash;
      FotorTextView btnFlashFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashFlash == null) {
        break missingId;
      }

      id = R.id.btnFlashOff;
      FotorTextView btnFlashOff = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashOff == null) {
        break missingId;
      }

      id = R.id.btnFlashOn;
      FotorTextView btnFlashOn = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashOn == null) {
        break missingId;
      }

      id = R.id.camera_flash_button_auto;
      FrameLayout cameraFlashButtonAuto = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashButtonAuto == null) {
        break missingId;
      }

      id = R.id.camera_flash_button_flash;
      FrameLayout cameraFlashButtonFlash = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashButtonFlash == null) {
        break missingId;
      }

      id = R.id.camera_flash_button_off;
      FrameLayout cameraFlashButtonOff = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashButtonOff == null) {
        break missingId;
      }

      id = R.id.camera_flash_button_on;
      FrameLayout cameraFlashButtonOn = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashButtonOn == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // All nine children were found. The root must be a LinearLayout for the cast to pass.
      return new CameraFlashBinding((LinearLayout) rootView, btnFlashAuto, btnFlashFlash,
          btnFlashOff, btnFlashOn, cameraFlashButtonAuto, cameraFlashButtonFlash,
          cameraFlashButtonOff, cameraFlashButtonOn, ivArrow);
    }
    // Converts the ID left in id into its resource name, so the exception text names the view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
