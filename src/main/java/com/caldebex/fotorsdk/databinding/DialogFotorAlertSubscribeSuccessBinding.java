/*
 * Gives typed access to the views of the dialog_fotor_alert_subscribe_success layout under a
 * FrameLayout root: a ConstraintLayout container, done and new text buttons, a close image and a
 * success image, title and description text, the LinearLayout rf1, and a plain View named
 * transitionCircle. Both inflate methods build the view tree and pass its root to bind. bind looks
 * up these nine children in order, throws on the first one missing, and otherwise returns an
 * instance holding them.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * A view binding for the dialog_fotor_alert_subscribe_success.xml layout.
 */
public final class DialogFotorAlertSubscribeSuccessBinding implements ViewBinding {

  /**
   * The root view given to bind and returned by getRoot; bind casts it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dialogAlertDoneButton;

  @NonNull
  public final TextView dialogAlertNewButton;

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

  /**
   * Typed as plain View, so any widget under transition_circle satisfies bind; only its absence
   * fails.
   */
  @NonNull
  public final View transitionCircle;

  private DialogFotorAlertSubscribeSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView dialogAlertDoneButton,
      @NonNull TextView dialogAlertNewButton, @NonNull ImageView dialogAlertNewClose,
      @NonNull TextView dialogAlertNewDesc, @NonNull TextView dialogAlertNewTitle,
      @NonNull LinearLayout rf1, @NonNull ImageView successImage, @NonNull View transitionCircle) {
    this.rootView = rootView;
    this.container = container;
    this.dialogAlertDoneButton = dialogAlertDoneButton;
    this.dialogAlertNewButton = dialogAlertNewButton;
    this.dialogAlertNewClose = dialogAlertNewClose;
    this.dialogAlertNewDesc = dialogAlertNewDesc;
    this.dialogAlertNewTitle = dialogAlertNewTitle;
    this.rf1 = rf1;
    this.successImage = successImage;
    this.transitionCircle = transitionCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFotorAlertSubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFotorAlertSubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but leaving attachment off lets the root's layout params match it, while the
    // later addView keeps bind on this layout's root; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_fotor_alert_subscribe_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFotorAlertSubscribeSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.container;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this id throws ClassCastException rather than reaching the null check.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialog_alert_done_button;
      TextView dialogAlertDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertDoneButton == null) {
        break missingId;
      }

      id = R.id.dialog_alert_new_button;
      TextView dialogAlertNewButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.transition_circle;
      View transitionCircle = ViewBindings.findChildViewById(rootView, id);
      if (transitionCircle == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type throws ClassCastException only
      // after all nine children were found.
      return new DialogFotorAlertSubscribeSuccessBinding((FrameLayout) rootView, container,
          dialogAlertDoneButton, dialogAlertNewButton, dialogAlertNewClose, dialogAlertNewDesc,
          dialogAlertNewTitle, rf1, successImage, transitionCircle);
    }
    // Only a break reaches this line, so id is the first view not found; with rf1 and
    // success_image both absent, the message names rf1 and success_image is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
