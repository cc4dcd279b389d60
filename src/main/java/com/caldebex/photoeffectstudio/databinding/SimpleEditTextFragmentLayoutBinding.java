/*
 * Wraps the simple_edit_text_fragment_layout, whose root is itself a FotorAnimHintEditTextView
 * with no required children. inflate builds the view, and bind only checks for null and casts, so
 * the binding exposes nothing beyond getRoot().
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.photoeffectstudio.R;

public final class SimpleEditTextFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FotorAnimHintEditTextView rootView;

  private SimpleEditTextFragmentLayoutBinding(@NonNull FotorAnimHintEditTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FotorAnimHintEditTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleEditTextFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleEditTextFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_edit_text_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleEditTextFragmentLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation. It throws a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new SimpleEditTextFragmentLayoutBinding((FotorAnimHintEditTextView) rootView);
  }
}
