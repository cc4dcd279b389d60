/*
 * Gives typed access to the views of the dialog_fotor_alert_new layout under a ConstraintLayout
 * root: a button, a close image, description and title text views, and the LinearLayout rf1. Both
 * inflate methods build the view tree and hand its root to bind. bind looks up the five children
 * in order, throws on the first one that is missing, and otherwise returns an instance holding
 * them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

/**
 * A view binding for the dialog_fotor_alert_new.xml layout.
 */
public final class DialogFotorAlertNewBinding implements ViewBinding {

  /**
   * The view given to bind and returned by getRoot; the cast in bind requires it to be a
   * ConstraintLayout.
   */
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
  public final LinearLayout rf1;

  private DialogFotorAlertNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogAlertNewButton, @NonNull ImageView dialogAlertNewClose,
      @NonNull TextView dialogAlertNewDesc, @NonNull TextView dialogAlertNewTitle,
      @NonNull LinearLayout rf1) {
    this.rootView = rootView;
    this.dialogAlertNewButton = dialogAlertNewButton;
    this.dialogAlertNewClose = dialogAlertNewClose;
    this.dialogAlertNewDesc = dialogAlertNewDesc;
    this.dialogAlertNewTitle = dialogAlertNewTitle;
    this.rf1 = rf1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFotorAlertNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFotorAlertNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout params match it, and the
    // separate addView keeps bind on this layout's root; a true attachToParent with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.dialog_fotor_alert_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFotorAlertNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.dialog_alert_new_button;
      // Each findChildViewById result is cast to the declared type on assignment, so a view of
      // another class under this id throws ClassCastException instead of reaching the null check.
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

      return new DialogFotorAlertNewBinding((ConstraintLayout) rootView, dialogAlertNewButton,
          dialogAlertNewClose, dialogAlertNewDesc, dialogAlertNewTitle, rf1);
    }
    // Only a break reaches this line, so id holds the first missing view; with the close image
    // absent, the message names its id and desc, title and rf1 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
