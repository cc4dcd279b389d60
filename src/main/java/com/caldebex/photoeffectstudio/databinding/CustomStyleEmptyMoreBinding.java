/*
 * Binds a FrameLayout-rooted layout with an add icon and a rounded text button, one view fewer
 * than the plain empty-state binding. Callers get it from inflate or bind. bind checks
 * create_add_icon then createBtn and throws naming whichever is missing first.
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

public final class CustomStyleEmptyMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView createAddIcon;

  @NonNull
  public final RoundedTextView createBtn;

  private CustomStyleEmptyMoreBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView createAddIcon, @NonNull RoundedTextView createBtn) {
    this.rootView = rootView;
    this.createAddIcon = createAddIcon;
    this.createBtn = createBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStyleEmptyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStyleEmptyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.custom_style_empty_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStyleEmptyMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.create_add_icon;
      // If the root is not a ViewGroup, findChildViewById returns null and this first lookup
      // already fails.
      ImageView createAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (createAddIcon == null) {
        break missingId;
      }

      id = R.id.createBtn;
      RoundedTextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      // Both views are non-null here; the cast requires a FrameLayout root.
      return new CustomStyleEmptyMoreBinding((FrameLayout) rootView, createAddIcon, createBtn);
    }
    // For example, a layout missing only createBtn reaches here with id equal to R.id.createBtn,
    // so the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
