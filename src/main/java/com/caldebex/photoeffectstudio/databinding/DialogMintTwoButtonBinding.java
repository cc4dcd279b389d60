/*
 * Wraps the dialog_mint_two_button layout with a LinearLayout root and seven typed child fields.
 * inflate creates the tree and passes its root to bind, which resolves the seven IDs in a fixed
 * order. bind calls the private constructor only when every lookup returned a view; the first null
 * lookup ends the search and produces a NullPointerException that names that ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class DialogMintTwoButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView icDialogIcon;

  /**
   * Typed as LinearLayout, unlike the neighbouring TextView fields; the view under ll_first_btn
   * must be a LinearLayout or its lookup throws ClassCastException on assignment.
   */
  @NonNull
  public final LinearLayout llFirstBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFirstBtn;

  @NonNull
  public final TextView tvSecondBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Adjacent parameters share types (two ImageViews, then four TextViews after the LinearLayout),
   * so only the argument order in bind's call keeps each view on its own field.
   */
  private DialogMintTwoButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ImageView icDialogIcon, @NonNull LinearLayout llFirstBtn, @NonNull TextView tvDesc,
      @NonNull TextView tvFirstBtn, @NonNull TextView tvSecondBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.icDialogIcon = icDialogIcon;
    this.llFirstBtn = llFirstBtn;
    this.tvDesc = tvDesc;
    this.tvFirstBtn = tvFirstBtn;
    this.tvSecondBtn = tvSecondBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMintTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMintTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when given, is used only for the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_mint_two_button, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMintTwoButtonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // close_btn is checked first, so its absence is reported even when later IDs such as
      // tv_title are missing too.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.ic_dialog_icon;
      ImageView icDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (icDialogIcon == null) {
        break missingId;
      }

      id = R.id.ll_first_btn;
      LinearLayout llFirstBtn = ViewBindings.findChildViewById(rootView, id);
      if (llFirstBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_first_btn;
      TextView tvFirstBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstBtn == null) {
        break missingId;
      }

      id = R.id.tv_second_btn;
      TextView tvSecondBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the inflated root is another type.
      return new DialogMintTwoButtonBinding((LinearLayout) rootView, closeBtn, icDialogIcon,
          llFirstBtn, tvDesc, tvFirstBtn, tvSecondBtn, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, "Missing required view with ID: com.caldebex.photoeffectstudio:id/tv_title"
    // when only tv_title is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
