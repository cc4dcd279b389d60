/*
 * Binds the empty-state layout's two image views and rounded text button under a FrameLayout root.
 * inflate produces the root and passes it to bind, which finds the three children in a fixed
 * order. The binding is built only when none of them is null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.rounded.RoundedTextView;
import com.caldebex.photoeffectstudio.R;

public final class CustomStyleEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgCreateIcon;

  @NonNull
  public final ImageView createAddIcon;

  @NonNull
  public final RoundedTextView createBtn;

  private CustomStyleEmptyBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgCreateIcon,
      @NonNull ImageView createAddIcon, @NonNull RoundedTextView createBtn) {
    this.rootView = rootView;
    this.bgCreateIcon = bgCreateIcon;
    this.createAddIcon = createAddIcon;
    this.createBtn = createBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStyleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStyleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_style_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStyleEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The order of lookups decides the error: with bg_create_icon and createBtn both absent, the
      // message names bg_create_icon.
      id = R.id.bg_create_icon;
      ImageView bgCreateIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgCreateIcon == null) {
        break missingId;
      }

      id = R.id.create_add_icon;
      ImageView createAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (createAddIcon == null) {
        break missingId;
      }

      id = R.id.createBtn;
      // findChildViewById is generic and the cast happens on this assignment, so a view of another
      // class under this ID throws ClassCastException instead of reaching the missing-view error.
      RoundedTextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      return new CustomStyleEmptyBinding((FrameLayout) rootView, bgCreateIcon, createAddIcon,
          createBtn);
    }
    // id is the last value assigned before the break, resolved through the root's Resources into
    // its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
