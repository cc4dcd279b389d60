/*
 * Wraps a tab view layout whose root is a single FotorTextView. bind has nothing to look up and
 * exposes that root both as text1 and through getRoot().
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorCustomTabLayoutViewBinding implements ViewBinding {
  @NonNull
  private final FotorTextView rootView;

  @NonNull
  public final FotorTextView text1;

  private FotorCustomTabLayoutViewBinding(@NonNull FotorTextView rootView,
      @NonNull FotorTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FotorTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorCustomTabLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorCustomTabLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here and attaching is done separately. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fotor_custom_tab_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorCustomTabLayoutViewBinding bind(@NonNull View rootView) {
    // Null is rejected up front with the parameter name. Any other root that is not a
    // FotorTextView fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FotorTextView text1 = (FotorTextView) rootView;

    return new FotorCustomTabLayoutViewBinding((FotorTextView) rootView, text1);
  }
}
