/*
 * Wraps an empty-list placeholder: a LinearLayout root with an icon and a label. bind searches for
 * the icon, then the label, and throws with the resource name of the first one missing. It also
 * exposes the root as noPhotoLayout.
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
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorListNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noPhotoIcon;

  @NonNull
  public final FotorTextView noPhotoLabel;

  @NonNull
  public final LinearLayout noPhotoLayout;

  private FotorListNoDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView noPhotoIcon,
      @NonNull FotorTextView noPhotoLabel, @NonNull LinearLayout noPhotoLayout) {
    this.rootView = rootView;
    this.noPhotoIcon = noPhotoIcon;
    this.noPhotoLabel = noPhotoLabel;
    this.noPhotoLayout = noPhotoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorListNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorListNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without the root being added. Attaching is done next only
    // on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_list_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorListNoDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is stored before each search so that, on a break, it still identifies the view that was
      // not found. A tree lacking both views reports no_photo_icon.
      id = R.id.no_photo_icon;
      ImageView noPhotoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noPhotoIcon == null) {
        break missingId;
      }

      id = R.id.no_photo_label;
      FotorTextView noPhotoLabel = (FotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (noPhotoLabel == null) {
        break missingId;
      }

      // noPhotoLayout is the root itself, obtained by cast, so it and getRoot() are the same
      // object.
      LinearLayout noPhotoLayout = (LinearLayout) rootView;

      return new FotorListNoDataBinding((LinearLayout) rootView, noPhotoIcon, noPhotoLabel,
          noPhotoLayout);
    }
    // Reached only via a break; the resource name, not the raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
