/*
 * Wraps a guide view's next button layout whose root is itself a FotorTextView. bind therefore
 * does no child lookup, and fotorGuideViewNextBtn is the same object as getRoot().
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

public final class FotorGuideViewNextBtnBinding implements ViewBinding {
  @NonNull
  private final FotorTextView rootView;

  @NonNull
  public final FotorTextView fotorGuideViewNextBtn;

  private FotorGuideViewNextBtnBinding(@NonNull FotorTextView rootView,
      @NonNull FotorTextView fotorGuideViewNextBtn) {
    this.rootView = rootView;
    this.fotorGuideViewNextBtn = fotorGuideViewNextBtn;
  }

  @Override
  @NonNull
  public FotorTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorGuideViewNextBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorGuideViewNextBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here and adding to it is a separate step. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fotor_guide_view_next_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorGuideViewNextBtnBinding bind(@NonNull View rootView) {
    // Null is rejected first with the parameter name in the message. A non-null root of another
    // type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FotorTextView fotorGuideViewNextBtn = (FotorTextView) rootView;

    return new FotorGuideViewNextBtnBinding((FotorTextView) rootView, fotorGuideViewNextBtn);
  }
}
