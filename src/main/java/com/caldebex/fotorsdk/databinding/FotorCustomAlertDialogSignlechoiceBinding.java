/*
 * Wraps a single-choice row layout whose root is one FotorCheckedTextView, so the binding has no
 * child lookups: bind only checks for null and casts. text1 and getRoot() refer to the same view.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;

public final class FotorCustomAlertDialogSignlechoiceBinding implements ViewBinding {
  @NonNull
  private final FotorCheckedTextView rootView;

  @NonNull
  public final FotorCheckedTextView text1;

  private FotorCustomAlertDialogSignlechoiceBinding(@NonNull FotorCheckedTextView rootView,
      @NonNull FotorCheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FotorCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorCustomAlertDialogSignlechoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorCustomAlertDialogSignlechoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the add below happens only on request. With attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.fotor_custom_alert_dialog_signlechoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorCustomAlertDialogSignlechoiceBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView instead of failing later. A
    // root of another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FotorCheckedTextView text1 = (FotorCheckedTextView) rootView;

    return new FotorCustomAlertDialogSignlechoiceBinding((FotorCheckedTextView) rootView, text1);
  }
}
