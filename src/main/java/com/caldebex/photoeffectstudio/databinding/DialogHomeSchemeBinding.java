/*
 * Wraps the dialog_home_scheme layout so callers reach its six child views through typed final
 * fields rather than repeated lookups. Both inflate overloads end in bind, which resolves each
 * child by ID in a fixed order and only then calls the private constructor, so an instance exists
 * only when every view was found. If any view is absent, bind throws NullPointerException naming
 * the first one missed; if the root is not a ConstraintLayout, the cast in bind throws
 * ClassCastException.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogHomeSchemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogAlertNewButton;

  @NonNull
  public final ImageView dialogAlertNewClose;

  @NonNull
  public final TextView dialogAlertNewDesc;

  @NonNull
  public final TextView dialogAlertNewTitle;

  @NonNull
  public final RoundedImageView ivDialogCover;

  @NonNull
  public final LinearLayout rf1;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is known to be
   * non-null once it exists.
   */
  private DialogHomeSchemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogAlertNewButton, @NonNull ImageView dialogAlertNewClose,
      @NonNull TextView dialogAlertNewDesc, @NonNull TextView dialogAlertNewTitle,
      @NonNull RoundedImageView ivDialogCover, @NonNull LinearLayout rf1) {
    this.rootView = rootView;
    this.dialogAlertNewButton = dialogAlertNewButton;
    this.dialogAlertNewClose = dialogAlertNewClose;
    this.dialogAlertNewDesc = dialogAlertNewDesc;
    this.dialogAlertNewTitle = dialogAlertNewTitle;
    this.ivDialogCover = ivDialogCover;
    this.rf1 = rf1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only lets the inflater build layout
    // params for the root, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.dialog_home_scheme, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent in that case throws
      // NullPointerException here, before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeSchemeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The lookup order sets which ID is reported: with both dialog_alert_new_desc and rf1
      // absent, the block exits at the desc check.
      id = R.id.dialog_alert_new_button;
      Button dialogAlertNewButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertNewButton == null) {
        break missingId;
      }

      id = R.id.dialog_alert_new_close;
      ImageView dialogAlertNewClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertNewClose == null) {
        break missingId;
      }

      id = R.id.dialog_alert_new_desc;
      TextView dialogAlertNewDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertNewDesc == null) {
        break missingId;
      }

      id = R.id.dialog_alert_new_title;
      TextView dialogAlertNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertNewTitle == null) {
        break missingId;
      }

      id = R.id.ivDialogCover;
      RoundedImageView ivDialogCover = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCover == null) {
        break missingId;
      }

      id = R.id.rf1;
      LinearLayout rf1 = ViewBindings.findChildViewById(rootView, id);
      if (rf1 == null) {
        break missingId;
      }

      return new DialogHomeSchemeBinding((ConstraintLayout) rootView, dialogAlertNewButton,
          dialogAlertNewClose, dialogAlertNewDesc, dialogAlertNewTitle, ivDialogCover, rf1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name, for example
    // "com.caldebex.photoeffectstudio:id/rf1" when only rf1 is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
