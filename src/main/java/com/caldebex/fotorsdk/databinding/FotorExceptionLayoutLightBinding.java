/*
 * Wraps the light variant of an error layout: its LinearLayout root contains an icon, a label and
 * a refresh button. Both inflate overloads hand the new tree to bind, which finds the children in
 * that order and throws on the first one absent, naming it. The root is exposed a second time as
 * exceptionLayout. A binding that is returned has all its fields set.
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

public final class FotorExceptionLayoutLightBinding implements ViewBinding {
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

  private FotorExceptionLayoutLightBinding(@NonNull LinearLayout rootView,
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
  public static FotorExceptionLayoutLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorExceptionLayoutLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for that container while leaving it
    // unattached. addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_exception_layout_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorExceptionLayoutLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each search, so on a break it names the missing view. For
      // example, if only the refresh button is absent, it holds exception_refresh_btn.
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

      // The root itself serves as exceptionLayout. It is cast, not searched for, and fails with
      // ClassCastException if it is not a LinearLayout.
      LinearLayout exceptionLayout = (LinearLayout) rootView;

      id = R.id.exception_refresh_btn;
      FotorTextButton exceptionRefreshBtn =
          (FotorTextButton) ViewBindings.findChildViewById(rootView, id);
      if (exceptionRefreshBtn == null) {
        break missingId;
      }

      return new FotorExceptionLayoutLightBinding((LinearLayout) rootView, exceptionIcon,
          exceptionLabel, exceptionLayout, exceptionRefreshBtn);
    }
    // Only the break path reaches here; the stored id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
