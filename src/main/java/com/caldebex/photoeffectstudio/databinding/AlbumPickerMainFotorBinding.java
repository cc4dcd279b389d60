/*
 * Inflates a layout rooted in a LinearLayout and keeps a typed reference to its single FrameLayout
 * descendant, whose id is the only one bind checks. inflate optionally attaches the root to a
 * parent and delegates to bind. bind either builds the binding or throws, naming the missing id.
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

import com.caldebex.photoeffectstudio.R;

public final class AlbumPickerMainFotorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required child; bind throws instead of storing null when the root has no descendant with this
   * id.
   */
  @NonNull
  public final FrameLayout editImagepickerMainContainer;

  private AlbumPickerMainFotorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout editImagepickerMainContainer) {
    this.rootView = rootView;
    this.editImagepickerMainContainer = editImagepickerMainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumPickerMainFotorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumPickerMainFotorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params unless attachToParent adds the root
    // afterwards, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.album_picker_main_fotor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumPickerMainFotorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_imagepicker_main_container;
      FrameLayout editImagepickerMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (editImagepickerMainContainer == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root class throws ClassCastException here
      // rather than a missing-view error.
      return new AlbumPickerMainFotorBinding((LinearLayout) rootView, editImagepickerMainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
