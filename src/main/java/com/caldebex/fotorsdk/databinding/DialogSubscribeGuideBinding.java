/*
 * Exposes the dialog_subscribe_guide layout as typed fields: a ConstraintLayout root holding a
 * Button, a close ImageView, desc, restore and title text views, and a LinearLayout rf1. Callers
 * inflate through either overload, which hands the new tree to bind. bind looks up each child by
 * id in a fixed order and throws NullPointerException on the first absent one, so every field of a
 * returned binding is set.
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

public final class DialogSubscribeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as android.widget.Button, so the layout must use Button or a subclass under this id.
   */
  @NonNull
  public final Button dialogSubscribeGuideBuy;

  @NonNull
  public final ImageView dialogSubscribeGuideClose;

  @NonNull
  public final TextView dialogSubscribeGuideDesc;

  @NonNull
  public final TextView dialogSubscribeGuideRestore;

  @NonNull
  public final TextView dialogSubscribeGuideTitle;

  /**
   * R.id.rf1 is the same constant the DialogSubSuccessBinding lookup uses. Each bind searches only
   * within its own root view, so the shared id does not cross layouts.
   */
  @NonNull
  public final LinearLayout rf1;

  /**
   * Private. Instances come only from bind.
   */
  private DialogSubscribeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogSubscribeGuideBuy, @NonNull ImageView dialogSubscribeGuideClose,
      @NonNull TextView dialogSubscribeGuideDesc, @NonNull TextView dialogSubscribeGuideRestore,
      @NonNull TextView dialogSubscribeGuideTitle, @NonNull LinearLayout rf1) {
    this.rootView = rootView;
    this.dialogSubscribeGuideBuy = dialogSubscribeGuideBuy;
    this.dialogSubscribeGuideClose = dialogSubscribeGuideClose;
    this.dialogSubscribeGuideDesc = dialogSubscribeGuideDesc;
    this.dialogSubscribeGuideRestore = dialogSubscribeGuideRestore;
    this.dialogSubscribeGuideTitle = dialogSubscribeGuideTitle;
    this.rf1 = rf1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself and lets a given parent supply its
    // layout params. Attaching is done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_subscribe_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeGuideBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dialog_subscribe_guide_buy;
      // Assigning to Button checks the found view's class. Another class under this id throws
      // ClassCastException instead of the missing-view error.
      Button dialogSubscribeGuideBuy = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscribeGuideBuy == null) {
        break missingId;
      }

      id = R.id.dialog_subscribe_guide_close;
      ImageView dialogSubscribeGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscribeGuideClose == null) {
        break missingId;
      }

      id = R.id.dialog_subscribe_guide_desc;
      TextView dialogSubscribeGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscribeGuideDesc == null) {
        break missingId;
      }

      id = R.id.dialog_subscribe_guide_restore;
      TextView dialogSubscribeGuideRestore = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscribeGuideRestore == null) {
        break missingId;
      }

      id = R.id.dialog_subscribe_guide_title;
      TextView dialogSubscribeGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscribeGuideTitle == null) {
        break missingId;
      }

      id = R.id.rf1;
      LinearLayout rf1 = ViewBindings.findChildViewById(rootView, id);
      if (rf1 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root must be a ConstraintLayout
      // for this cast to pass.
      return new DialogSubscribeGuideBinding((ConstraintLayout) rootView, dialogSubscribeGuideBuy,
          dialogSubscribeGuideClose, dialogSubscribeGuideDesc, dialogSubscribeGuideRestore,
          dialogSubscribeGuideTitle, rf1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With dialog_subscribe_guide_restore missing, for example, the message names that id, and the
    // title and rf1 lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
