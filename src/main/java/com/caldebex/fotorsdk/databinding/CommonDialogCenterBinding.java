/*
 * Binds the common_dialog_center layout: a FrameLayout root holding a title, content and a button,
 * all text views, plus a linear layout named rf1. Both inflate overloads feed bind, which finds
 * the four children by id in the order button, content, title, rf1. It builds the holder only if
 * every one is present. Missing children produce a NullPointerException naming the first absent
 * id, and the binding fills in no text itself.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class CommonDialogCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The button is a TextView, so the layout may use a TextView or any subclass such as Button for
   * this id.
   */
  @NonNull
  public final TextView dialogBtn;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout rf1;

  private CommonDialogCenterBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogBtn,
      @NonNull TextView dialogContent, @NonNull TextView dialogTitle, @NonNull LinearLayout rf1) {
    this.rootView = rootView;
    this.dialogBtn = dialogBtn;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.rf1 = rf1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value as the dialog's own root, and the optional addView
    // below is the only attach step.
    View root = inflater.inflate(R.layout.common_dialog_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dialogBtn;
      TextView dialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.rf1;
      LinearLayout rf1 = ViewBindings.findChildViewById(rootView, id);
      if (rf1 == null) {
        break missingId;
      }

      // Example: for a layout lacking dialogTitle and rf1, the title check breaks first, so this
      // constructor is never reached and the message names dialogTitle.
      return new CommonDialogCenterBinding((FrameLayout) rootView, dialogBtn, dialogContent,
          dialogTitle, rf1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
