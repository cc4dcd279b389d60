/*
 * Wraps the dialog_task_center_share layout: a FrameLayout root holding a close ImageView, a
 * ConstraintLayout container, TextViews for title, content, cancel and OK, another ImageView and a
 * LinearLayout named rf1. inflate produces the root, and bind finds all eight children by ID
 * before building the instance. Because the constructor is private, every field is set to a found
 * view. A layout missing any of them fails at bind with a NullPointerException naming the first
 * absent ID.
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
 * ViewBinding for {@code dialog_task_center_share.xml}.
 */
public final class DialogTaskCenterShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name is camelCase while its layout ID is close_btn; bind maps one to the other.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnOK;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout rf1;

  private DialogTaskCenterShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ConstraintLayout container, @NonNull TextView dialogBtnCancel,
      @NonNull TextView dialogBtnOK, @NonNull TextView dialogContent, @NonNull TextView dialogTitle,
      @NonNull ImageView ivImage, @NonNull LinearLayout rf1) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.container = container;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.ivImage = ivImage;
    this.rf1 = rf1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskCenterShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskCenterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs only the root's layout params; attaching is done by addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_task_center_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskCenterShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This first lookup uses the snake_case ID close_btn, while the others use camelCase IDs, so
      // renaming an ID in the XML means changing the matching R.id reference here.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialogBtnCancel;
      TextView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialogBtnOK;
      TextView dialogBtnOK = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnOK == null) {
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

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Last lookup; rf1 is checked only if all seven earlier views were found.
      id = R.id.rf1;
      LinearLayout rf1 = ViewBindings.findChildViewById(rootView, id);
      if (rf1 == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException even though all
      // eight children were found.
      return new DialogTaskCenterShareBinding((FrameLayout) rootView, closeBtn, container,
          dialogBtnCancel, dialogBtnOK, dialogContent, dialogTitle, ivImage, rf1);
    }
    // Example: if a layout has every view except ivImage, id is left at R.id.ivImage, rf1 is never
    // checked, and the message reports the ivImage resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
