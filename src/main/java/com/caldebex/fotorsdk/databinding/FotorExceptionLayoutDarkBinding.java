/*
 * Wraps the dark variant of an error layout: a LinearLayout root holding an icon, a label and a
 * refresh button. bind looks up the three children in that order, stops at the first one missing
 * and throws with its resource name. The root itself is also exposed as exceptionLayout. inflate
 * always goes through bind, so a returned binding has every field set.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorExceptionLayoutDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exceptionIcon;

  @NonNull
  public final FotorTextView exceptionLabel;

  @NonNull
  public final LinearLayout exceptionLayout;

  @NonNull
  public final FotorTextButton exceptionRefreshBtn;

  private FotorExceptionLayoutDarkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exceptionIcon, @NonNull FotorTextView exceptionLabel,
      @NonNull LinearLayout exceptionLayout, @NonNull FotorTextButton exceptionRefreshBtn) {
    this.rootView = rootView;
    this.exceptionIcon = exceptionIcon;
    this.exceptionLabel = exceptionLabel;
    this.exceptionLayout = exceptionLayout;
    this.exceptionRefreshBtn = exceptionRefreshBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorExceptionLayoutDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorExceptionLayoutDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater LayoutParams for the root without adding it. The add below
    // runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_exception_layout_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorExceptionLayoutDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break id still holds the one that was not
      // found.
      id = R.id.exception_icon;
      ImageView exceptionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exceptionIcon == null) {
        break missingId;
      }

      id = R.id.exception_label;
      FotorTextView exceptionLabel = (FotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (exceptionLabel == null) {
        break missingId;
      }

      // exceptionLayout is the root itself, taken by cast rather than by lookup, so it and
      // getRoot() return the same object.
      LinearLayout exceptionLayout = (LinearLayout) rootView;

      id = R.id.exception_refresh_btn;
      FotorTextButton exceptionRefreshBtn =
          (FotorTextButton) ViewBindings.findChildViewById(rootView, id);
      if (exceptionRefreshBtn == null) {
        break missingId;
      }

      return new FotorExceptionLayoutDarkBinding((LinearLayout) rootView, exceptionIcon,
          exceptionLabel, exceptionLayout, exceptionRefreshBtn);
    }
    // Only reached through a break; getResourceName converts the stored id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
