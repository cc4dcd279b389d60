/*
 * Gives typed access to a layout whose root is itself a FotorBottomNavBtn. bind does no child
 * lookups, only a null check and a cast, so the private root and the public field refer to the
 * same object.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorBottomNavBtn;

public final class FotorBottomNavBtnBinding implements ViewBinding {
  @NonNull
  private final FotorBottomNavBtn rootView;

  @NonNull
  public final FotorBottomNavBtn fotorBottomNavBtn;

  private FotorBottomNavBtnBinding(@NonNull FotorBottomNavBtn rootView,
      @NonNull FotorBottomNavBtn fotorBottomNavBtn) {
    this.rootView = rootView;
    this.fotorBottomNavBtn = fotorBottomNavBtn;
  }

  @Override
  @NonNull
  public FotorBottomNavBtn getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorBottomNavBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorBottomNavBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the button itself; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fotor_bottom_nav_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView throws NullPointerException with the message rootView before the cast; a root
   * of another class throws ClassCastException at the cast.
   */
  @NonNull
  public static FotorBottomNavBtnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FotorBottomNavBtn fotorBottomNavBtn = (FotorBottomNavBtn) rootView;

    return new FotorBottomNavBtnBinding((FotorBottomNavBtn) rootView, fotorBottomNavBtn);
  }
}
