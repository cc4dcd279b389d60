/*
 * Binds a toast layout made of an icon and a text inside a rounded constraint container. The
 * inflate overloads build the tree and pass it to bind. bind finds the icon first, then the text,
 * before building the object. A missing child causes a NullPointerException naming its resource.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;

public final class LayoutIconToastBinding implements ViewBinding {
  /**
   * Typed as RoundConstraintLayout, so getRoot returns that type directly and callers need no
   * cast.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivToastIcon;

  @NonNull
  public final TextView tvToastText;

  /**
   * Private; bind is the only path, so both child fields are always set.
   */
  private LayoutIconToastBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivToastIcon, @NonNull TextView tvToastText) {
    this.rootView = rootView;
    this.ivToastIcon = ivToastIcon;
    this.tvToastText = tvToastText;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIconToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIconToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_icon_toast, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIconToastBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The icon is checked before the text, so if both are absent the message names ivToastIcon.
      id = R.id.ivToastIcon;
      ImageView ivToastIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToastIcon == null) {
        break missingId;
      }

      id = R.id.tvToastText;
      TextView tvToastText = ViewBindings.findChildViewById(rootView, id);
      if (tvToastText == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root is a RoundConstraintLayout; any other
      // root throws ClassCastException.
      return new LayoutIconToastBinding((RoundConstraintLayout) rootView, ivToastIcon, tvToastText);
    }
    // For example, a missing tvToastText gives a message ending in id/tvToastText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
