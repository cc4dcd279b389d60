/*
 * Binds an icon and a tip text that the pro-privilege layout adds straight into a given parent.
 * inflate attaches the layout's children to that parent and then binds the parent itself, so the
 * binding's root is the parent rather than a separate view. A missing child id ends in
 * NullPointerException carrying that id's resource name.
 */
package com.caldebex.fotorlongpicturesplicing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorlongpicturesplicing.R;

public final class LayoutProPrivilegeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPrivilegeIcon;

  @NonNull
  public final TextView tvPrivilegeTip;

  private LayoutProPrivilegeBinding(@NonNull View rootView, @NonNull ImageView ivPrivilegeIcon,
      @NonNull TextView tvPrivilegeTip) {
    this.rootView = rootView;
    this.ivPrivilegeIcon = ivPrivilegeIcon;
    this.tvPrivilegeTip = tvPrivilegeTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it becomes the root, and this check turns a null into an
    // immediate failure that names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated views to parent, so no
    // separate addView is needed.
    inflater.inflate(R.layout.layout_pro_privilege, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutProPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPrivilegeIcon;
      ImageView ivPrivilegeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivilegeIcon == null) {
        break missingId;
      }

      id = R.id.tvPrivilegeTip;
      TextView tvPrivilegeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeTip == null) {
        break missingId;
      }

      // rootView is the parent passed to inflate, or whatever view was given to bind directly.
      return new LayoutProPrivilegeBinding(rootView, ivPrivilegeIcon, tvPrivilegeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
