/*
 * Holds references to the root LinearLayout and three button views of one inflated layout. Both
 * inflate methods build the view tree and pass its root to bind, and bind can also be called on a
 * root inflated elsewhere. bind finds menuAddExistedBtn, menuAddNewBtn and menuCancelBtn in that
 * order. It stops at the first one that is missing and reports that view's resource name in a
 * NullPointerException.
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

public final class AssociateNewPortraitRightBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton menuAddExistedBtn;

  @NonNull
  public final FotorTextButton menuAddNewBtn;

  @NonNull
  public final FotorTextButton menuCancelBtn;

  private AssociateNewPortraitRightBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton menuAddExistedBtn, @NonNull FotorTextButton menuAddNewBtn,
      @NonNull FotorTextButton menuCancelBtn) {
    this.rootView = rootView;
    this.menuAddExistedBtn = menuAddExistedBtn;
    this.menuAddNewBtn = menuAddNewBtn;
    this.menuCancelBtn = menuCancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssociateNewPortraitRightBottomLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, which leaves the caller to add
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssociateNewPortraitRightBottomLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.associate_new_portrait_right_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssociateNewPortraitRightBottomLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported.
    int id;
    // The order of the lookups decides what is reported. If both menu_add_new_btn and
    // menu_cancel_btn are missing, the exception names menu_add_new_btn because its check runs
    // first.
    missingId: {
      id = R.id.menu_add_existed_btn;
      FotorTextButton menuAddExistedBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuAddExistedBtn == null) {
        break missingId;
      }

      id = R.id.menu_add_new_btn;
      FotorTextButton menuAddNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuAddNewBtn == null) {
        break missingId;
      }

      id = R.id.menu_cancel_btn;
      FotorTextButton menuCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuCancelBtn == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException when bind is given a view that is not a
      // LinearLayout.
      return new AssociateNewPortraitRightBottomLayoutBinding((LinearLayout) rootView,
          menuAddExistedBtn, menuAddNewBtn, menuCancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
