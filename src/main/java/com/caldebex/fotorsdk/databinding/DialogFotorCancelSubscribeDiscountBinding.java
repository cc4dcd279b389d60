/*
 * Gives typed access to the views of the dialog_fotor_cancel_subscribe_discount layout under a
 * LinearLayout root: a button, a close image and a success image, title and description text
 * views, and the LinearLayout rf1. Both inflate methods build the view tree and pass its root to
 * bind. bind looks up the six children in order, throws on the first one missing, and otherwise
 * returns an instance holding them.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

/**
 * A view binding for the dialog_fotor_cancel_subscribe_discount.xml layout.
 */
public final class DialogFotorCancelSubscribeDiscountBinding implements ViewBinding {

  /**
   * The root passed to bind and returned by getRoot; it must be a LinearLayout for the cast in
   * bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogAlertNewButton;

  @NonNull
  public final ImageView dialogAlertNewClose;

  @NonNull
  public final TextView dialogAlertNewDesc;

  @NonNull
  public final TextView dialogAlertNewTitle;

  @NonNull
  public final LinearLayout rf1;

  @NonNull
  public final ImageView successImage;

  private DialogFotorCancelSubscribeDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogAlertNewButton, @NonNull ImageView dialogAlertNewClose,
      @NonNull TextView dialogAlertNewDesc, @NonNull TextView dialogAlertNewTitle,
      @NonNull LinearLayout rf1, @NonNull ImageView successImage) {
    this.rootView = rootView;
    this.dialogAlertNewButton = dialogAlertNewButton;
    this.dialogAlertNewClose = dialogAlertNewClose;
    this.dialogAlertNewDesc = dialogAlertNewDesc;
    this.dialogAlertNewTitle = dialogAlertNewTitle;
    this.rf1 = rf1;
    this.successImage = successImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFotorCancelSubscribeDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFotorCancelSubscribeDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout params match it, and the separate
    // addView keeps bind on this layout's root; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_fotor_cancel_subscribe_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFotorCancelSubscribeDiscountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.dialog_alert_new_button;
      // A view of another class under this id throws ClassCastException at this assignment rather
      // than reaching the null check.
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

      id = R.id.rf1;
      LinearLayout rf1 = ViewBindings.findChildViewById(rootView, id);
      if (rf1 == null) {
        break missingId;
      }

      id = R.id.success_image;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six children were found, so a wrong root type
      // throws ClassCastException here.
      return new DialogFotorCancelSubscribeDiscountBinding((LinearLayout) rootView,
          dialogAlertNewButton, dialogAlertNewClose, dialogAlertNewDesc, dialogAlertNewTitle, rf1,
          successImage);
    }
    // Only a break reaches this line, so id names the first missing view; with the button absent,
    // the message names it and none of the other five is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
