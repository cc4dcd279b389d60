/*
 * Binds the permission-forbidden message layout, whose whole content is one FotorTextView at the
 * root. bind checks the view for null and casts it, storing the same object as the root and as
 * fotorPermissionForbiddenMsgView, so text set through either appears in the one view. inflate
 * creates the view from the layout resource and passes it to bind.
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

public final class FotorPermissionForbiddenMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final FotorTextView rootView;

  @NonNull
  public final FotorTextView fotorPermissionForbiddenMsgView;

  private FotorPermissionForbiddenMsgLayoutBinding(@NonNull FotorTextView rootView,
      @NonNull FotorTextView fotorPermissionForbiddenMsgView) {
    this.rootView = rootView;
    this.fotorPermissionForbiddenMsgView = fotorPermissionForbiddenMsgView;
  }

  @Override
  @NonNull
  public FotorTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorPermissionForbiddenMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorPermissionForbiddenMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. With attachToParent true the view is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_permission_forbidden_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorPermissionForbiddenMsgLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FotorTextView fails this cast.
    FotorTextView fotorPermissionForbiddenMsgView = (FotorTextView) rootView;

    return new FotorPermissionForbiddenMsgLayoutBinding((FotorTextView) rootView, fotorPermissionForbiddenMsgView);
  }
}
