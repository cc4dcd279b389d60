/*
 * Binds a layout whose root is a FotorTextView and exposes no children beyond that root. Both
 * inflate overloads inflate the layout and pass the result to bind, which only checks for null and
 * casts.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PushNotificationCloseLayoutBinding implements ViewBinding {
  @NonNull
  private final FotorTextView rootView;

  private PushNotificationCloseLayoutBinding(@NonNull FotorTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FotorTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationCloseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushNotificationCloseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated FotorTextView itself rather than parent, and the cast in
    // bind relies on that; parent only supplies layout params.
    View root = inflater.inflate(R.layout.push_notification_close_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushNotificationCloseLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here rather than slipping through the cast
    // below as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FotorTextView.
    return new PushNotificationCloseLayoutBinding((FotorTextView) rootView);
  }
}
