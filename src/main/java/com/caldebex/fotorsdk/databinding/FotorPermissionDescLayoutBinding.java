/*
 * Binds the permission description layout: a LinearLayout root with two FotorTextView children,
 * one for the content and one for the title. inflate creates the tree from the layout resource and
 * passes it to bind. bind finds the content view first and then the title, and only then casts the
 * root and builds the binding. If either text view is absent, bind throws and names it, so a
 * returned binding has both public fields set.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorPermissionDescLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView fotorPermissionDescContent;

  @NonNull
  public final FotorTextView fotorPermissionDescTitle;

  private FotorPermissionDescLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView fotorPermissionDescContent,
      @NonNull FotorTextView fotorPermissionDescTitle) {
    this.rootView = rootView;
    this.fotorPermissionDescContent = fotorPermissionDescContent;
    this.fotorPermissionDescTitle = fotorPermissionDescTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorPermissionDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorPermissionDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. The view is attached by hand below, which needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.fotor_permission_desc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorPermissionDescLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id on the failed lookup. If the content view is found but the title is not,
    // id is R.id.fotor_permission_desc_title when the block ends.
    missingId: {
      id = R.id.fotor_permission_desc_content;
      FotorTextView fotorPermissionDescContent = ViewBindings.findChildViewById(rootView, id);
      if (fotorPermissionDescContent == null) {
        break missingId;
      }

      id = R.id.fotor_permission_desc_title;
      FotorTextView fotorPermissionDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorPermissionDescTitle == null) {
        break missingId;
      }

      return new FotorPermissionDescLayoutBinding((LinearLayout) rootView,
          fotorPermissionDescContent, fotorPermissionDescTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
