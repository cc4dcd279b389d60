/*
 * Binds the main loading layout, which exposes no child views, so the binding holds only its
 * RelativeLayout root. The inflate overloads inflate the layout and pass the result to bind, which
 * checks it for null and casts it.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.R;

public final class FotorMainLoaddingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FotorMainLoaddingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorMainLoaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorMainLoaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The view is attached below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fotor_main_loadding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorMainLoaddingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails this cast with ClassCastException.
    return new FotorMainLoaddingBinding((RelativeLayout) rootView);
  }
}
