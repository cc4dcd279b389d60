/*
 * Binds the five menu buttons of the list's bottom layout to typed fields under a LinearLayout
 * root. inflate creates the tree and always passes it to bind. bind requires all five buttons and
 * fails with a named-ID exception if any is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public final class PortraitRightListBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton menuAssociateBtn;

  @NonNull
  public final FotorTextButton menuCancelBtn;

  @NonNull
  public final FotorTextButton menuDetailBtn;

  @NonNull
  public final FotorTextButton menuRemoveBtn;

  @NonNull
  public final FotorTextButton menuResendBtn;

  private PortraitRightListBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton menuAssociateBtn, @NonNull FotorTextButton menuCancelBtn,
      @NonNull FotorTextButton menuDetailBtn, @NonNull FotorTextButton menuRemoveBtn,
      @NonNull FotorTextButton menuResendBtn) {
    this.rootView = rootView;
    this.menuAssociateBtn = menuAssociateBtn;
    this.menuCancelBtn = menuCancelBtn;
    this.menuDetailBtn = menuDetailBtn;
    this.menuRemoveBtn = menuRemoveBtn;
    this.menuResendBtn = menuResendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitRightListBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortraitRightListBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach=false keeps the returned View equal to the layout root, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.portrait_right_list_bottom_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitRightListBottomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The five button lookups run in the listed order; the first null breaks out with id naming
    // that button, and the remaining buttons go unchecked.
    missingId: {
      id = R.id.menu_associate_btn;
      FotorTextButton menuAssociateBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuAssociateBtn == null) {
        break missingId;
      }

      id = R.id.menu_cancel_btn;
      FotorTextButton menuCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuCancelBtn == null) {
        break missingId;
      }

      id = R.id.menu_detail_btn;
      FotorTextButton menuDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuDetailBtn == null) {
        break missingId;
      }

      id = R.id.menu_remove_btn;
      FotorTextButton menuRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuRemoveBtn == null) {
        break missingId;
      }

      id = R.id.menu_resend_btn;
      FotorTextButton menuResendBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuResendBtn == null) {
        break missingId;
      }

      // Only reached when all five buttons were found; the cast assumes the layout root is a
      // LinearLayout.
      return new PortraitRightListBottomLayoutBinding((LinearLayout) rootView, menuAssociateBtn,
          menuCancelBtn, menuDetailBtn, menuRemoveBtn, menuResendBtn);
    }
    // For example, a missing menu_resend_btn leaves id = R.id.menu_resend_btn, and the message
    // ends in id/menu_resend_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
