/*
 * Holds the four FotorTextButtons of the bottom menu layout
 * R.layout.portrait_right_associate_bottom_layout. inflate expands it and calls bind on the root,
 * and bind finds the cancel, re-associate, remove and resend buttons by ID and returns them with
 * the root LinearLayout. bind can also wrap an already inflated view, provided its root is a
 * LinearLayout containing all four IDs.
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

public final class PortraitRightAssociateBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton menuCancelBtn;

  @NonNull
  public final FotorTextButton menuReAssociateBtn;

  @NonNull
  public final FotorTextButton menuRemoveBtn;

  @NonNull
  public final FotorTextButton menuResendBtn;

  private PortraitRightAssociateBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton menuCancelBtn, @NonNull FotorTextButton menuReAssociateBtn,
      @NonNull FotorTextButton menuRemoveBtn, @NonNull FotorTextButton menuResendBtn) {
    this.rootView = rootView;
    this.menuCancelBtn = menuCancelBtn;
    this.menuReAssociateBtn = menuReAssociateBtn;
    this.menuRemoveBtn = menuRemoveBtn;
    this.menuResendBtn = menuResendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitRightAssociateBottomLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortraitRightAssociateBottomLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true the root is
    // added after inflation, and a null parent then throws.
    View root = inflater.inflate(R.layout.portrait_right_associate_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitRightAssociateBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, re-associate, remove, resend. The first null breaks out with id still on
    // that view, so the exception names one missing button even if several are absent.
    missingId: {
      id = R.id.menu_cancel_btn;
      // Assigned as FotorTextButton through the generic lookup, so another view type under this ID
      // throws ClassCastException.
      FotorTextButton menuCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuCancelBtn == null) {
        break missingId;
      }

      id = R.id.menu_re_associate_btn;
      FotorTextButton menuReAssociateBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuReAssociateBtn == null) {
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

      return new PortraitRightAssociateBottomLayoutBinding((LinearLayout) rootView, menuCancelBtn,
          menuReAssociateBtn, menuRemoveBtn, menuResendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
