/*
 * Holds typed references to the camera header layout, a LinearLayout root containing three
 * ImageViews and a CameraFlashView. Callers get an instance from either inflate overload, which
 * inflates the header layout and calls bind, or from bind directly on an existing view. bind looks
 * up all four children by ID in order and reaches the private constructor only when every one is
 * found. The first absent child ends binding with a NullPointerException that carries its resource
 * name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.camera.CameraFlashView;
import com.caldebex.photoeffectstudio.R;

public final class CameraHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraBackToMsBtn;

  @NonNull
  public final CameraFlashView cameraFlashButton;

  @NonNull
  public final ImageView cameraHdrFolder;

  @NonNull
  public final ImageView cameraToggleButton;

  private CameraHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView cameraBackToMsBtn,
      @NonNull CameraFlashView cameraFlashButton, @NonNull ImageView cameraHdrFolder,
      @NonNull ImageView cameraToggleButton) {
    this.rootView = rootView;
    this.cameraBackToMsBtn = cameraBackToMsBtn;
    this.cameraFlashButton = cameraFlashButton;
    this.cameraHdrFolder = cameraHdrFolder;
    this.cameraToggleButton = cameraToggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only when requested. Because of that,
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.camera_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraHeaderBinding bind(@NonNull View rootView) {
    // Order of lookups is camera_back_to_ms_btn, camera_flash_button, camera_hdr_folder,
    // camera_toggle_button. id is set before each, so a break reports the earliest one absent; for
    // example, a missing camera_hdr_folder leaves the toggle button unsearched.
    int id;
    missingId: {
      id = R.id.camera_back_to_ms_btn;
      ImageView cameraBackToMsBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBackToMsBtn == null) {
        break missingId;
      }

      id = R.id.camera_flash_button;
      CameraFlashView cameraFlashButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashButton == null) {
        break missingId;
      }

      id = R.id.camera_hdr_folder;
      ImageView cameraHdrFolder = ViewBindings.findChildViewById(rootView, id);
      if (cameraHdrFolder == null) {
        break missingId;
      }

      id = R.id.camera_toggle_button;
      ImageView cameraToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraToggleButton == null) {
        break missingId;
      }

      // All four views resolved. The cast expects the layout root to be a LinearLayout.
      return new CameraHeaderBinding((LinearLayout) rootView, cameraBackToMsBtn, cameraFlashButton,
          cameraHdrFolder, cameraToggleButton);
    }
    // Builds the message from the resource name of the ID held at the break, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
